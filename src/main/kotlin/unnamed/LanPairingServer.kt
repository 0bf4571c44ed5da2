/*
 * Runs the display side of LAN pairing and media transfer, plus controller-side helpers for
 * talking to a paired display. All traffic uses mutually authenticated TLS with one device key
 * from the Android keystore. startPairing opens a pairing socket, publishes host, port and PIN
 * through status, and runs a three-round PIN-keyed exchange with each controller, then waits for
 * approval before handing out a token. startMediaServer listens on MEDIA_PORT and checks each
 * caller's stored certificate fingerprint and token hash before serving remote commands, backups
 * or uploads. Messages are single JSON lines, and shared state sits in volatile fields changed
 * under synchronized(this).
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.util.Base64
import android.webkit.MimeTypeMap
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.IOException
import java.math.BigInteger
import java.net.Inet4Address
import java.net.NetworkInterface
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Arrays
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLServerSocket
import javax.net.ssl.SSLSocket
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

object LanPairingServer {

  /**
   * Non-null only while a pairing session is listening; clearPairing and stopPairing close it,
   * which ends the accept loop in startPairing.
   */
  @JvmField @Volatile var pairingServerSocket: SSLServerSocket? = null
  /**
   * Identity check in handlePairingConnection: a connection may submit only while this still holds
   * the manager it was started with.
   */
  @JvmField @Volatile var pairingManager: PairingManager? = null
  /**
   * Set when a controller's request is accepted and waits for approval; stopPairing counts down
   * its latch so the waiting worker wakes at once.
   */
  @JvmField @Volatile var pendingPairing: PendingPairing? = null
  /**
   * Caps concurrent pairing handshakes at 4; a connection that gets no permit within 5 seconds is
   * closed without a reply.
   */
  @JvmField val pairingLimiter = Semaphore(4)
  @JvmField val pairingState = StateCell(PairingStatus())
  val status: StateFlow<PairingStatus> = pairingState.asStateFlow()
  /**
   * Caps concurrent media-server sessions at 2, with the same 5-second wait.
   */
  private val mediaTransferLimiter = Semaphore(2)
  private val discoveredDisplays = MutableStateFlow<List<DiscoveredDisplay>>(emptyList())
  val displays: StateFlow<List<DiscoveredDisplay>> = discoveredDisplays.asStateFlow()

  @JvmField @Volatile var mediaServerSocket: SSLServerSocket? = null

  const val MEDIA_PORT = 47832

  private const val PREFS = "lan_pairing"
  private const val TOKEN_KEY_ALIAS = "evnomex-local-pairing-token-v1"
  private const val DEVICE_KEY_ALIAS = "evnomex-local-device-identity-ec-v2"
  private const val HELLO_LIMIT = 8_192
  private const val CONTROL_LIMIT = 131_072
  /**
   * 2 MiB cap for a remote-command reply; a larger reply makes writeLimitedMessage throw, so
   * nothing is sent.
   */
  private const val REMOTE_RESPONSE_LIMIT = 2_097_152
  private const val MAX_PHOTO_TRANSFER_BYTES = 64L * 1024 * 1024
  private const val MAX_VIDEO_TRANSFER_BYTES = 256L * 1024 * 1024
  /**
   * 8 GiB plus 32 MiB, the most a backup restore may read from the stream.
   */
  private const val MAX_BACKUP_TRANSFER_BYTES = 8L * 1024 * 1024 * 1024 + 32L * 1024 * 1024

  /**
   * Runs the handler on the IO dispatcher; the request object and handler are passed unchanged to
   * SendRequestTask.
   */
  suspend fun sendRequest(
    context: Context,
    displayDeviceId: String,
    request: JSONObject,
    handler: suspend (BufferedInputStream, BufferedOutputStream) -> Any?,
  ): Any? = withContext(Dispatchers.IO, SendRequestTask(context, displayDeviceId, request, handler))

  suspend fun sendMedia(
    context: Context,
    displayDeviceId: String,
    uri: Uri,
    mediaName: String? = null,
    mimeType: String? = null,
  ): Any? {
    // File URIs skip the metadata lookup, so their name, MIME type and size come only from the
    // arguments or the path.
    val info: MediaInfo? = if (uri.scheme == "file") null else withContext(Dispatchers.IO, MediaInfoTask(MediaSource(context), uri))
    // MIME resolution order is the argument, then the looked-up info, then the lowercased file
    // extension. Example: a last segment "clip.MP4" gives "mp4", then video/mp4. A segment with no
    // dot gives "", so the lookup fails and this throws.
    val mime = mimeType ?: info?.mimeType ?: MimeTypeMap.getSingleton()
      .getMimeTypeFromExtension(uri.lastPathSegment?.substringAfterLast('.', "")?.lowercase(Locale.ROOT))
      ?: throw IOException("Could not identify the media type.")
    val isImage = mime.startsWith("image/")
    val limit = when {
      isImage -> MAX_PHOTO_TRANSFER_BYTES
      mime.startsWith("video/") -> MAX_VIDEO_TRANSFER_BYTES
      else -> throw IllegalArgumentException("Choose photos or videos.")
    }
    val name = mediaName ?: info?.name ?: uri.lastPathSegment ?: ""
    val size = info?.size?.toLong()
    // The size is checked only when the metadata reported one; a zero size is refused as well. The
    // chosen limit is also passed to the upload handler.
    if (size != null && (size <= 0L || size > limit)) throw IOException("Media file exceeds its transfer limit.")
    // The name is cut to 180 characters.
    val request = JSONObject().put("type", if (isImage) "image" else "video").put("name", name.take(180))
      .put("mime", mime)
    return sendRequest(context, displayDeviceId, request, MediaUploadHandler(context, uri, limit))
  }

  fun startPairing(context: Context, displayName: String) {
    synchronized(this) {
      // Returns early while a pairing socket is open, so repeated calls don't start a second
      // session. A socket that throws on inspection counts as closed.
      if (runCatching { pairingServerSocket?.isClosed == false }.getOrDefault(false)) return
      val appContext = context.applicationContext
      // The media server is started without requiring paired controllers, so it is already
      // listening when the newly paired controller first connects.
      startMediaServer(appContext, requirePairedControllers = false)
      val preferences = appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
      // The device id is created once and persisted, so it stays the same across pairing sessions.
      val deviceId = preferences.getString("device_id", null) ?: "pl-${UUID.randomUUID()}".also {
        preferences.edit().putString("device_id", it).apply()
      }
      // Port 0 binds an ephemeral port with a backlog of 4; the real port is read back from
      // localPort and published in the status.
      val server = createSslContext().serverSocketFactory.createServerSocket(0, 4) as SSLServerSocket
      server.enabledProtocols = server.supportedProtocols.filter { it == "TLSv1.3" || it == "TLSv1.2" }.toTypedArray()
      server.needClientAuth = true
      pairingServerSocket = server
      val manager = PairingManager(deviceId)
      pairingManager = manager
      val localIp = localIpAddress()
      val pairing = manager.createSession(server.localPort, System.currentTimeMillis(), localIp)
      val name = displayName.take(80).ifBlank { "EvnoMex display" }
      val paired = (preferences.getStringSet("paired_controller_names", emptySet()) ?: emptySet()).sorted()
      // Publishing host, port and PIN here is what lets the UI show the pairing details.
      pairingState.value = PairingStatus(host = localIp, port = server.localPort, pin = pairing.code, pairedControllers = paired)
      // PairingTask mode 2 accepts connections until the session expires, then resets the status.
      Thread(PairingTask(server, pairing, manager, name, 2), "EvnoMex-LAN-pairing").apply { isDaemon = true }.start()
    }
  }

  fun startMediaServer(context: Context, requirePairedControllers: Boolean) {
    synchronized(this) {
      // The same idempotence check as startPairing: an open media socket makes this a no-op.
      if (runCatching { mediaServerSocket?.isClosed == false }.getOrDefault(false)) return
      val appContext = context.applicationContext
      val preferences = appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
      // When requirePairedControllers is true, the server starts only if some preference key
      // begins with "controller_", that is, once at least one controller has been stored.
      if (!requirePairedControllers || preferences.all.keys.any { it.startsWith("controller_") }) {
        val server = createSslContext().serverSocketFactory.createServerSocket() as SSLServerSocket
        try {
          // reuseAddress must be set before bind to take effect, so a restart can rebind
          // MEDIA_PORT while old connections linger.
          server.reuseAddress = true
          server.bind(java.net.InetSocketAddress(MEDIA_PORT), 4)
          server.needClientAuth = true
          server.enabledProtocols = server.supportedProtocols.filter { it == "TLSv1.3" || it == "TLSv1.2" }.toTypedArray()
          mediaServerSocket = server
        } catch (error: Exception) {
          // On a failed bind the socket is closed and mediaServerSocket is left untouched, so a
          // later call can try again.
          server.close()
          throw error
        }
        Thread({
          while (true) {
            val controller = try {
              server.accept() as SSLSocket
            } catch (error: Exception) { return@Thread }
            Thread({
              controller.use {
                try {
                  // A session that gets no permit within 5 seconds is closed silently. Exceptions
                  // from serveController are swallowed here, so the controller sees only a dropped
                  // connection.
                  if (mediaTransferLimiter.tryAcquire(5, TimeUnit.SECONDS)) {
                    try { serveController(appContext, it) } finally { mediaTransferLimiter.release() }
                  }
                } catch (_: Exception) {}
              }
            }, "EvnoMex-media-worker").apply { isDaemon = true }.start()
          }
        }, "EvnoMex-media-server").apply { isDaemon = true }.start()
      }
    }
  }

  @JvmStatic
  fun refreshDiscoveredDisplays(context: Context) {
    // optInt returns 0 for a missing or non-numeric uploadPort, so such records fail the 1..65535
    // check and are left out. The result is sorted by display name.
    discoveredDisplays.value = loadPairedDisplays(context).mapNotNull { (displayDeviceId, record) ->
      val port = record.optInt("uploadPort")
      if (port in 1..65535) {
        DiscoveredDisplay(
          displayDeviceId,
          record.optString("displayName", "EvnoMex display"),
          record.optString("host"),
        )
      } else null
    }.sortedBy(DiscoveredDisplay::name)
  }

  @JvmStatic
  fun loadPairedDisplays(context: Context): Map<String, JSONObject> {
    val all = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).all
    // Keys look like display_v2_<displayDeviceId>; values that are not strings or not valid JSON
    // are skipped silently.
    val displays = all.mapNotNull { (key, value) ->
      if (key.startsWith("display_v2_") && value is String) {
        runCatching { key.removePrefix("display_v2_") to JSONObject(value) }.getOrNull()
      } else null
    }.toMap()
    // Older installs kept a single paired display under the device id.
    val legacy = (all["paired_display_${all["device_id"]}"] as? String)?.let { runCatching { JSONObject(it) }.getOrNull() }
    if (legacy != null) {
      val legacyId = legacy.optString("deviceId")
      // The legacy record is added only when its deviceId is non-blank and not already present, so
      // a display_v2_ record always wins.
      if (!legacyId.isBlank() && !displays.containsKey(legacyId)) return displays + (legacyId to legacy)
    }
    return displays
  }

  /**
   * Unlike stopPairing, this keeps port and paired controllers in the status and does not wake a
   * worker waiting for approval.
   */
  @JvmStatic
  fun clearPairing() {
    pendingPairing = null
    pairingManager = null
    runCatching { pairingServerSocket?.close() }
    pairingServerSocket = null
    pairingState.value = pairingState.value.copy(host = null, pin = null, pendingController = null)
  }

  /**
   * Display side of one pairing attempt. It reads the hello, builds and checks round 1, sends a
   * challenge, swaps round 2, then swaps round-3 proofs. The request goes to the manager and waits
   * up to 120 seconds for approval. IOException, PairingFailure and JSONException end the attempt
   * silently; other exceptions reach the worker's catch.
   */
  fun handlePairingConnection(
    socket: SSLSocket,
    pairing: PairingInfo,
    manager: PairingManager,
    attempts: AtomicInteger,
    displayName: String,
  ) {
    socket.use {
      try {
        // A 5-second read timeout applies to every read up to the approval wait, so a stalled peer
        // ends the attempt with an IOException.
        socket.soTimeout = 5000
        socket.startHandshake()
        val input = BufferedInputStream(socket.inputStream)
        val output = BufferedOutputStream(socket.outputStream)
        val hello = JSONObject(readLine(input, HELLO_LIMIT))
        // Only hello messages with version 3 are accepted; older controllers get a readable error.
        if (hello.optInt("version") != 3 || hello.optString("type") != "hello") {
          writeMessage(output, JSONObject().put("type", "error").put("error", "Update EvnoMex on both devices to pair."))
          return
        }
        val sessionId = pairing.sessionId
        val controllerFingerprint = sha256Hex(socket.session.peerCertificates.first().encoded)
        val localCertificate = socket.session.localCertificates?.firstOrNull()?.encoded
          ?: throw IOException("The local TLS certificate is missing.")
        // The ids used in the exchange come from the hashes of this connection's two TLS
        // certificates, so the PAKE ids depend on the certificates actually presented.
        val displayId = "display:" + sha256Hex(localCertificate)
        val controllerId = "controller:$controllerFingerprint"
        val state = createParticipant(displayId, pairing.code)
        // Round 1 must be built before the peer's round 1 is validated: building requires stage
        // below 10, and validation moves the stage to 20.
        val round1 = buildRound1Payload(state)
        validateRound1(state, controllerId, hello.getJSONObject("round1"))
        // Counted only after round 1 validates, so malformed hellos don't use up attempts.
        // Example: after five counted attempts the counter goes to 6, which is above 5, so this
        // connection is refused.
        if (attempts.incrementAndGet() > 5) {
          writeMessage(
            output,
            JSONObject().put("type", "error")
              .put("error", "Too many attempts. Start pairing again on the display for a new code."),
          )
          return
        }
        writeMessage(output, JSONObject().put("type", "challenge").put("sessionId", sessionId).put("round1", round1))
        val keyingMaterial = exchangeRound2(state, controllerId, input, output)
        // The confirmation proof is the round-3 MAC tag as lowercase hex.
        val proof = (state.createRound3Payload(keyingMaterial).macTag as BigInteger).toString(16)
        writeMessage(output, JSONObject().put("type", "confirm").put("proof", proof))
        val pairRequest = JSONObject(readLine(input, HELLO_LIMIT))
        // Any reply other than "pair" ends the attempt without a message.
        if (pairRequest.optString("type") != "pair") return
        // The negative form is allowed here, because the proof is parsed like the MAC tag, a
        // signed BigInteger.
        val controllerProof = parseHexNumber(pairRequest.getString("proof"), true)
        state.validateRound3Payload(Round3Payload(controllerId, controllerProof), keyingMaterial)
        val request = PairingRequest(
          sessionId,
          pairing.code,
          pairRequest.optString("controllerDeviceId"),
          pairRequest.optString("controllerName"),
          controllerFingerprint,
        )
        lateinit var tx: PendingPairing
        var failure: String? = null
        // Checking the manager and submitting under one lock means a concurrent stopPairing can't
        // slip between the check and the pending-pairing update.
        synchronized(this) {
          if (pairingManager !== manager) {
            failure = "Pairing has ended. Start pairing again on the display."
          } else {
            when (val decision = manager.completePairing(request, System.currentTimeMillis())) {
              is PairingFailure -> failure = decision.message
              is PairingSuccess -> {
                val controller = decision.request.displayName
                tx = PendingPairing(sessionId, controller)
                pendingPairing = tx
                pairingState.value = pairingState.value.copy(pendingController = controller)
              }
            }
          }
        }
        if (failure != null) {
          writeMessage(output, JSONObject().put("type", "error").put("error", failure))
          return
        }
        // Approval needs both the latch to open within 120 seconds and the paired flag, which
        // SwitchTask sets with the token; a timeout or stopPairing's countdown with paired unset
        // leads to the decline message.
        val approved = tx.latch.await(120, TimeUnit.SECONDS) && tx.paired
        val token = tx.sessionKey
        if (approved && token != null) {
          try {
            writeMessage(
              output,
              JSONObject().put("type", "paired")
                .put("displayDeviceId", pairing.displayDeviceId).put("displayName", displayName)
                .put("uploadPort", MEDIA_PORT)
                .put("token", Base64.encodeToString(token, Base64.NO_WRAP)),
            )
          } finally {
            // The token array is zeroed after the send, whether the write succeeded or threw.
            token.fill(0)
          }
        } else {
          writeMessage(output, JSONObject().put("type", "error").put("error", "Pairing was declined or expired on the display."))
        }
      } catch (_: IOException) {
      } catch (_: PairingFailure) {
      } catch (_: org.json.JSONException) {
      }
    }
  }

  /**
   * Serves one media-server connection. It reads a JSON request line of up to 128 KiB and
   * authenticates the caller. It then runs a remote command, a backup download or restore, or an
   * image or video upload. Exceptions not handled here close the connection with no reply.
   */
  fun serveController(context: Context, socket: SSLSocket) {
    // A 15-second read timeout covers the request line and the streamed transfers.
    socket.soTimeout = 15_000
    socket.startHandshake()
    val fingerprint = sha256Hex(socket.session.peerCertificates.first().encoded)
    val input = BufferedInputStream(socket.inputStream)
    val output = BufferedOutputStream(socket.outputStream)
    val request = JSONObject(readLine(input, CONTROL_LIMIT))
    val preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
    val controllerId = request.optString("controllerId")
    val token = request.optString("token")
    val mimeType = request.optString("mime")
    // Controller records are stored under controller_<controllerId>; a missing record yields null.
    val record = preferences.getString("controller_$controllerId", null)?.let(::JSONObject)
    // Because && short-circuits, record!! is reached only after the fingerprint comparison has
    // shown record is non-null. The TLS peer certificate must match the stored fingerprint, and
    // the token must be exactly 44 characters. The SHA-256 of the decoded token is compared to the
    // stored hash with MessageDigest.isEqual, whose running time does not depend on where the
    // bytes differ.
    val authenticated = request.optInt("version") == 1 &&
      record?.optString("fingerprint") == fingerprint &&
      token.length == 44 &&
      MessageDigest.isEqual(
        Base64.decode(record!!.getString("hash"), Base64.NO_WRAP),
        MessageDigest.getInstance("SHA-256").digest(Base64.decode(token, Base64.NO_WRAP)),
      )
    if (!authenticated) {
      writeMessage(output, JSONObject().put("type", "error").put("error", "Pair with this display again."))
      return
    }
    val type = request.optString("type")
    if (type == "remote") {
      val response = try {
        // The command result gets "type":"ok" added; any failure becomes an error reply with its
        // message.
        runBlocking(EmptyCoroutineContext, RemoteCommandTask(request)).put("type", "ok")
      } catch (error: Exception) {
        JSONObject().put("type", "error").put("error", error.message ?: "Remote command failed.")
      }
      writeLimitedMessage(output, response, REMOTE_RESPONSE_LIMIT)
      return
    }
    if (type == "backupDownload" || type == "backupUpload") {
      if (type == "backupDownload") {
        // The snapshot is taken before "ready" is sent, so a failure there closes the connection
        // before any backup bytes flow.
        val (entries, manifest) = runBlocking(EmptyCoroutineContext, BackupSnapshotTask())
        writeMessage(output, JSONObject().put("type", "ready"))
        val writer = BackupWriter(DataOutputStream(output))
        runBlocking(block = BackupDownloadTask(context, writer, entries, manifest))
        // A final int 0 ends the backup stream after all entries.
        writer.output.writeInt(0)
        writer.output.flush()
      } else {
        writeMessage(output, JSONObject().put("type", "ready"))
        // The restore stream is capped at MAX_BACKUP_TRANSFER_BYTES, and restore errors are
        // reported to the controller rather than dropped.
        val limitedInput = LimitedInput(DataInputStream(input), MAX_BACKUP_TRANSFER_BYTES)
        val response = try {
          runBlocking(block = RestoreTask(context, limitedInput))
          JSONObject().put("type", "restored")
        } catch (error: Exception) {
          JSONObject().put("type", "error").put("error", error.message ?: "Restore failed.")
        }
        writeMessage(output, response)
      }
      return
    }
    // The MIME type must start with the request's own type and match the whole pattern. Example:
    // type "image" with "image/jpeg" passes, while type "image" with "video/mp4" is refused.
    if (type !in setOf("image", "video") || !Regex("$type/[a-zA-Z0-9.+-]{1,60}").matches(mimeType)) {
      writeMessage(output, JSONObject().put("type", "error").put("error", "Unsupported media type."))
      return
    }
    writeMessage(output, JSONObject().put("type", "ready"))
    val imported = runBlocking(
      EmptyCoroutineContext,
      MediaImportTask(
        context,
        LimitedInput(
          DataInputStream(input),
          if (type == "image") MAX_PHOTO_TRANSFER_BYTES else MAX_VIDEO_TRANSFER_BYTES,
        ),
        request,
        mimeType,
      ),
    )
    // Imported files are checked before they are added to the media store; any failure deletes the
    // file and sends an error.
    try {
      if (type == "image") {
        // Only the image header is decoded. Width times height may be at most 120,000,000.
        // Example: 12000×10000 passes, 12001×10000 does not.
        val bounds = android.graphics.BitmapFactory.Options().apply { inJustDecodeBounds = true }
        android.graphics.BitmapFactory.decodeFile(imported.file.path, bounds)
        require(bounds.outWidth > 0 && bounds.outHeight > 0 &&
          bounds.outWidth.toLong() * bounds.outHeight <= 30_000_000L * 4) {
          "Unsupported image or resolution."
        }
      } else {
        val retriever = android.media.MediaMetadataRetriever()
        try {
          retriever.setDataSource(imported.file.path)
          // A file is accepted as video only if the retriever reports a video track as "yes".
          require(retriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO) == "yes") {
            "The display could not read this video."
          }
        } finally {
          retriever.release()
        }
      }
      MediaUriStore.INSTANCE.addMedia(context, listOf(imported))
    } catch (error: Exception) {
      imported.file.delete()
      writeMessage(output, JSONObject().put("type", "error").put("error", error.message ?: "Photo could not be saved."))
      return
    }
    writeMessage(output, JSONObject().put("type", "saved").put("mediaId", imported.file.name))
  }

  /**
   * Sends a remote command with no extra fields.
   */
  suspend fun controlRemote(context: Context, displayDeviceId: String, action: String): Any? =
    sendRemoteCommand(context, displayDeviceId, action, JSONObject())


  /**
   * Accepts lowercase hex only. The signed form allows a leading minus and up to 64 digits; the
   * unsigned form allows up to 768 digits. Example: "ff" gives 255, and "FF" throws IOException.
   */
  @JvmStatic
  fun parseHexNumber(value: String, allowNegative: Boolean): BigInteger {
    val pattern = if (allowNegative) Regex("-?[a-f0-9]{1,64}") else Regex("[a-f0-9]{1,768}")
    if (!pattern.matches(value)) throw IOException("Invalid pairing number.")
    return BigInteger(value, 16)
  }

  /**
   * Encodes each number as lowercase hex, the form parseHexNumber reads back.
   */
  fun toHexJsonArray(values: Array<BigInteger>) = JSONArray(values.map { it.toString(16) })

  /**
   * A proof must have exactly two non-negative hex numbers; any other length throws IOException.
   */
  fun parseProof(array: JSONArray): Array<BigInteger> = if (array.length() == 2) {
    Array(2) { parseHexNumber(array.getString(it), allowNegative = false) }
  } else throw IOException("Invalid pairing proof.")

  /**
   * The local char array is wiped in the finally block whether or not construction throws.
   */
  @JvmStatic
  fun createParticipant(participantId: String, code: String): PairingState {
    val password = code.toCharArray()
    try {
      return PairingState(participantId, password)
    } finally {
      password.fill('\u0000')
    }
  }

  /**
   * JSONObject.put changes extra in place, so the caller's object gains type and action.
   */
  suspend fun sendRemoteCommand(context: Context, displayDeviceId: String, action: String, extra: JSONObject): Any? =
    sendRequest(context, displayDeviceId, extra.put("type", "remote").put("action", action), RemoteResponseHandler())

  /**
   * First round: it draws the two secrets, computes g^x1 and g^x2 mod p, and makes a proof for
   * each. The stage is set to 10 before the range checks, so a second call fails even if a check
   * threw.
   */
  @JvmStatic
  fun buildRound1Payload(state: PairingState): JSONObject = with(state) { when {
      stage >= 10 -> error("Round1 payload already created for $pairingId")
      else -> {
        // x1 starts at PakeUtil.MIN_SECRET, while x2 starts at PakeUtil.ONE; both stay below q−1.
        x1 = BigRandom.inRange(PakeUtil.MIN_SECRET, q.subtract(PakeUtil.ONE), random)
        x2 = BigRandom.inRange(PakeUtil.ONE, q.subtract(PakeUtil.ONE), random)
        myGx1 = g.modPow(x1, p); myGx2 = g.modPow(x2, p)
        val proof1 = PakeUtil.proof(p, q, g, myGx1, x1, pairingId, group, random); val proof2 = PakeUtil.proof(p, q, g, myGx2, x2, pairingId, group, random)
        stage = 10
        PakeUtil.checkRange(myGx1, "gx1")
        PakeUtil.checkRange(myGx2, "gx2")
        // Only the first two elements of each proof go into the payload.
        val payloadProof1 = Arrays.copyOf(proof1, 2)
        val payloadProof2 = Arrays.copyOf(proof2, 2)
        JSONObject().put("gx1", myGx1.toString(16))
          .put("gx2", myGx2.toString(16))
          .put("proof1", toHexJsonArray(payloadProof1.copyOf())).put("proof2", toHexJsonArray(payloadProof2.copyOf()))
      }
  } }

  /**
   * Checks the peer's round 1. Every field is parsed before the stage check, so malformed input
   * throws without changing state. Success stores the peer id and values and sets the stage to 20.
   */
  @JvmStatic
  fun validateRound1(state: PairingState, peerId: String, json: JSONObject) = with(state) {
    val gx1 = parseHexNumber(json.getString("gx1"), false)
    val gx2 = parseHexNumber(json.getString("gx2"), false)
    val proof1 = parseProof(json.getJSONArray("proof1"))
    val proof2 = parseProof(json.getJSONArray("proof2"))
    val receivedProof1 = Arrays.copyOf(proof1, 2)
    val receivedProof2 = Arrays.copyOf(proof2, 2)
    when {
      stage >= 20 -> error("Validation already attempted for round1 payload for$pairingId")
      else -> {
        this.peerId = peerId; peerGx1 = gx1
        peerGx2 = gx2
        val validatedProof1 = receivedProof1.copyOf()
        val validatedProof2 = receivedProof2.copyOf()
        PakeUtil.checkId(pairingId, peerId)
        // Only the peer's second value is tested against 1 here.
        if (peerGx2 == PakeUtil.ONE) throw PairingFailure("g^x validation failed.  g^x should not be 1.")
        PakeUtil.verifyZkp(p, q, g, peerGx1, validatedProof1, peerId, group)
        PakeUtil.verifyZkp(p, q, g, peerGx2, validatedProof2, peerId, group)
        stage = 20
      }
    }
  }

  /**
   * Sends this side's round-2 value and proof, reads the peer's, verifies it, and returns the
   * shared keying material. It requires stage 20 on entry, and the stage moves to 30, 40, then 50.
   * It blocks on one reply line of up to HELLO_LIMIT bytes.
   */
  @JvmStatic
  fun exchangeRound2(
    state: PairingState,
    peerId: String,
    input: BufferedInputStream,
    output: BufferedOutputStream,
  ): BigInteger = with(state) {
    if (stage >= 30) error("Round2 payload already created for $pairingId")
    if (stage < 20) error("Round1 payload must be validated prior to creating Round2 payload for $pairingId")
    // Base for this side's round 2: myGx1·peerGx1·peerGx2 mod p.
    val gA = myGx1.multiply(peerGx1).multiply(peerGx2).mod(p)
    // The exponent is x2 times hashScalar(), reduced mod q.
    val x2s = x2.multiply(hashScalar()).mod(q)
    val round2Value = gA.modPow(x2s, p)
    val round2Proof = PakeUtil.proof(p, q, gA, round2Value, x2s, pairingId, group, random)
    stage = 30
    PakeUtil.checkRange(round2Value, "a")
    val payloadProof = Arrays.copyOf(round2Proof, 2)
    writeMessage(
      output,
      JSONObject().put("type", "round2").put("value", round2Value.toString(16))
        .put("proof", toHexJsonArray(payloadProof.copyOf())),
    )
    val response = JSONObject(readLine(input, HELLO_LIMIT))
    // A reply of any other type is an IOException, which handlePairingConnection ends quietly.
    if (response.optString("type") != "round2") throw IOException("Invalid pairing response.")
    val peerRound2Value = parseHexNumber(response.getString("value"), false)
    val receivedProof = Arrays.copyOf(parseProof(response.getJSONArray("proof")), 2)
    if (stage >= 40) error("Validation already attempted for round2 payload for$pairingId")
    if (stage < 20) error("Round1 payload must be validated prior to validating Round2 payload for $pairingId")
    // Base used to check the peer's proof: peerGx1·myGx1·myGx2 mod p. It must not be 1.
    val gB = peerGx1.multiply(myGx1).multiply(myGx2).mod(p)
    peerValue = peerRound2Value
    val validatedProof = receivedProof.copyOf()
    PakeUtil.checkId(pairingId, peerId)
    PakeUtil.checkPeerId(this.peerId, peerId)
    if (gB == PakeUtil.ONE) throw PairingFailure("ga is equal to 1.  It should not be.  The chances of this happening are on the order of 2^160 for a 160-bit q.  Try again.")
    PakeUtil.verifyZkp(p, q, gB, peerValue, validatedProof, peerId, group)
    stage = 40
    // hashScalar() is read again here, before the password below is wiped and cleared.
    val s = hashScalar()
    Arrays.fill(password, '\u0000')
    password = null
    // Key = (peerGx2^(−x2·s mod q) · peerValue)^x2 mod p. The secrets and peer value are then
    // cleared and the stage set to 50, so the state can't be reused.
    val key = peerGx2.modPow(x2.multiply(s).negate().mod(q), p)
      .multiply(peerValue)
      .modPow(x2, p)
    x1 = null; x2 = null; peerValue = null; stage = 50
    key
  }

  /**
   * Gives 64 lowercase hex characters, the form used for fingerprints and participant ids.
   */
  @JvmStatic
  fun sha256Hex(value: ByteArray) = MessageDigest.getInstance("SHA-256").digest(value).joinToString("") { "%02x".format(it) }

  fun createSslContext(): SSLContext {
    // The lock keeps two threads from each generating the device key at the same time; later calls
    // reuse the stored entry.
    val entry = synchronized(this) {
      val keyStore = java.security.KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
      if (!keyStore.containsAlias(DEVICE_KEY_ALIAS)) {
        val spec = android.security.keystore.KeyGenParameterSpec.Builder(DEVICE_KEY_ALIAS,
          android.security.keystore.KeyProperties.PURPOSE_SIGN or android.security.keystore.KeyProperties.PURPOSE_VERIFY)
          .setAlgorithmParameterSpec(java.security.spec.ECGenParameterSpec("secp256r1"))
          .setDigests("NONE", "SHA-256")
          .setCertificateSubject(javax.security.auth.x500.X500Principal("CN=EvnoMex local device"))
          .setCertificateSerialNumber(BigInteger.valueOf(System.currentTimeMillis()))
          .setCertificateNotBefore(Date(System.currentTimeMillis() - 60_000))
          .setCertificateNotAfter(Date(System.currentTimeMillis() + 10L * 365 * 24 * 60 * 60 * 1000))
          .build()
        java.security.KeyPairGenerator.getInstance(android.security.keystore.KeyProperties.KEY_ALGORITHM_EC, "AndroidKeyStore")
          .apply { initialize(spec) }.generateKeyPair()
      }
      keyStore.getEntry(DEVICE_KEY_ALIAS, null) as java.security.KeyStore.PrivateKeyEntry
    }
    // Always offers the one device key, whatever key type or issuers the peer asks for, on both
    // client and server sockets.
    val keyManager = object : javax.net.ssl.X509KeyManager {
      override fun getClientAliases(keyType: String?, issuers: Array<java.security.Principal>?) = arrayOf(DEVICE_KEY_ALIAS)
      override fun getServerAliases(keyType: String?, issuers: Array<java.security.Principal>?) = arrayOf(DEVICE_KEY_ALIAS)
      override fun chooseClientAlias(keyType: Array<out String>?, issuers: Array<out java.security.Principal>?, socket: java.net.Socket?) = DEVICE_KEY_ALIAS
      override fun chooseServerAlias(keyType: String?, issuers: Array<out java.security.Principal>?, socket: java.net.Socket?) = DEVICE_KEY_ALIAS
      override fun getCertificateChain(alias: String?) =
        entry.certificateChain.filterIsInstance<java.security.cert.X509Certificate>().toTypedArray()
      override fun getPrivateKey(alias: String?) = entry.privateKey
    }
    return SSLContext.getInstance("TLS").apply {
      // Devices use self-signed certificates; peers are checked against the fingerprints stored at pairing.
      init(arrayOf<javax.net.ssl.KeyManager>(keyManager), arrayOf(object : javax.net.ssl.X509TrustManager {
        override fun checkClientTrusted(chain: Array<out java.security.cert.X509Certificate>?, authType: String?) {}
        override fun checkServerTrusted(chain: Array<out java.security.cert.X509Certificate>?, authType: String?) {}
        override fun getAcceptedIssuers(): Array<java.security.cert.X509Certificate> = emptyArray()
      }), secureRandom)
    }
  }

  /**
   * Set when the object is initialized, before any method can call createSslContext.
   */
  private val secureRandom = SecureRandom()

  /**
   * Reads bytes up to a newline and decodes them as UTF-8. Carriage returns are dropped and never
   * stored, so they don't count toward the limit. Example: with limit 8192, a line is refused once
   * 8193 bytes have been stored without a newline.
   */
  @JvmStatic
  fun readLine(input: BufferedInputStream, limit: Int): String {
    val buffer = ByteArrayOutputStream()
    while (buffer.size() <= limit) {
      val value = input.read()
      if (value < 0) throw IOException("Connection closed before the pairing request was complete.")
      // The newline itself is not included in the result.
      if (value == '\n'.code) return String(buffer.toByteArray(), Charsets.UTF_8)
      if (value != '\r'.code) buffer.write(value)
    }
    throw IOException("Pairing request was too large.")
  }

  @JvmStatic
  fun writeMessage(output: BufferedOutputStream, json: JSONObject) {
    writeLimitedMessage(output, json, HELLO_LIMIT)
  }

  /**
   * Writes the JSON plus one newline, matching readLine's framing. The byte count includes the
   * newline, so a 8,192-byte frame passes a limit of 8192 and 8,193 bytes throw before anything is
   * written.
   */
  fun writeLimitedMessage(output: BufferedOutputStream, json: JSONObject, limit: Int) {
    val bytes = json.toString().plus("\n").toByteArray()
    if (bytes.size > limit) throw IllegalArgumentException("pairing_message_too_large")
    output.write(bytes)
    output.flush()
  }

  /**
   * Any reply other than "ready" throws, carrying the peer's error text or a default message.
   */
  fun expectReady(input: BufferedInputStream) {
    val response = JSONObject(readLine(input, HELLO_LIMIT))
    if (response.optString("type") != "ready") throw IOException(response.optString("error", "Display unavailable."))
  }

  fun stopPairing() = synchronized(this) {
    // Waking the waiting worker makes handlePairingConnection reply at once, usually with the
    // decline message.
    pendingPairing?.latch?.countDown()
    pendingPairing = null
    pairingManager = null
    runCatching { pairingServerSocket?.close() }
    pairingServerSocket = null
    // Resets the status fully except for the paired controller names.
    pairingState.value = PairingStatus(pairedControllers = pairingState.value.pairedControllers)
  }

  suspend fun sendToDisplay(context: Context, ip: String, port: Int, pin: String) =
    withContext(Dispatchers.IO, PairDisplayTask(ip, port, pin, context, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Any?)

  /**
   * The input is Base64, decoded before encryption. The AES-GCM key is created in the keystore on
   * first use. The keystore picks a random IV, which is prepended to the ciphertext before Base64
   * encoding.
   */
  @JvmStatic
  fun encryptToken(value: String): String {
    val keyStore = java.security.KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
    if (!keyStore.containsAlias(TOKEN_KEY_ALIAS)) {
      val spec = android.security.keystore.KeyGenParameterSpec.Builder(TOKEN_KEY_ALIAS,
        android.security.keystore.KeyProperties.PURPOSE_ENCRYPT or android.security.keystore.KeyProperties.PURPOSE_DECRYPT)
        .setBlockModes(android.security.keystore.KeyProperties.BLOCK_MODE_GCM)
        .setEncryptionPaddings(android.security.keystore.KeyProperties.ENCRYPTION_PADDING_NONE)
        .setRandomizedEncryptionRequired(true)
        .build()
      javax.crypto.KeyGenerator.getInstance(android.security.keystore.KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
        .apply { init(spec) }.generateKey()
    }
    val key = keyStore.getKey(TOKEN_KEY_ALIAS, null)
    val cipher = javax.crypto.Cipher.getInstance("AES/GCM/NoPadding").apply { init(javax.crypto.Cipher.ENCRYPT_MODE, key) }
    val encrypted = cipher.doFinal(Base64.decode(value, Base64.NO_WRAP))
    return Base64.encodeToString(cipher.iv + encrypted, Base64.NO_WRAP)
  }

  /**
   * Reverses encryptToken, with the 128-bit GCM tag checked during doFinal. A changed or truncated
   * value makes doFinal throw.
   */
  fun decryptToken(value: String): ByteArray {
    val source = Base64.decode(value, Base64.NO_WRAP)
    val keyStore = java.security.KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
    val cipher = javax.crypto.Cipher.getInstance("AES/GCM/NoPadding")
    val key = keyStore.getKey(TOKEN_KEY_ALIAS, null)
    // The first 12 bytes hold the GCM IV.
    cipher.init(javax.crypto.Cipher.DECRYPT_MODE, key, javax.crypto.spec.GCMParameterSpec(128, source.copyOfRange(0, 12)))
    return cipher.doFinal(source, 12, source.size - 12)
  }

  fun localIpAddress() = runCatching {
    NetworkInterface.getNetworkInterfaces().toList().asSequence()
      .filter { it.isUp }
      .flatMap { it.inetAddresses.asSequence() }
      .filterIsInstance<Inet4Address>()
      .firstOrNull { !it.isLoopbackAddress }
      ?.hostAddress
  }.getOrNull() ?: "127.0.0.1"
}
