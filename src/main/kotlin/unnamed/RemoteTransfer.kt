package unnamed

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.util.Base64
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.DataOutputStream
import java.io.IOException
import java.net.InetSocketAddress
import javax.net.ssl.SSLSocket
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

/**
 * Phone side of one request to a paired display: TLS with the device key to the stored host and
 * upload port, the display's certificate checked against the fingerprint stored at pairing, then
 * the request line with this controller's id, its token and version 1, and the handler on the
 * streams.
 */
class SendRequestTask(
    private val context: Context,
    private val displayDeviceId: String,
    private val request: JSONObject,
    private val handler: suspend (BufferedInputStream, BufferedOutputStream) -> Any?,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val record = LanPairingServer.loadPairedDisplays(context)[displayDeviceId]
            ?: throw IOException("Pair with this display again.")
        val controllerId = context.getSharedPreferences("lan_pairing", Context.MODE_PRIVATE).getString("device_id", null)
            ?: throw IOException("Pair with this display again.")
        val token = Base64.encodeToString(LanPairingServer.decryptToken(record.getString("encryptedToken")), Base64.NO_WRAP)
        val socket = LanPairingServer.createSslContext().socketFactory.createSocket() as SSLSocket
        socket.use {
            socket.connect(InetSocketAddress(record.optString("host"), record.optInt("uploadPort")), 5_000)
            socket.soTimeout = 15_000
            socket.enabledProtocols = socket.supportedProtocols.filter { it == "TLSv1.3" || it == "TLSv1.2" }.toTypedArray()
            socket.startHandshake()
            if (LanPairingServer.sha256Hex(socket.session.peerCertificates.first().encoded) != record.optString("fingerprint")) {
                throw IOException("The display's identity has changed. Pair with this display again.")
            }
            val input = BufferedInputStream(socket.inputStream)
            val output = BufferedOutputStream(socket.outputStream)
            request.put("controllerId", controllerId).put("token", token).put("version", 1)
            LanPairingServer.writeLimitedMessage(output, request, 131_072)
            return handler(input, output)
        }
    }
}

/** Reads the reply to a remote command: the reply on type ok, else its error as an IOException. */
class RemoteResponseHandler : suspend (BufferedInputStream, BufferedOutputStream) -> Any? {
    override suspend fun invoke(input: BufferedInputStream, output: BufferedOutputStream): Any? {
        val response = JSONObject(LanPairingServer.readLine(input, 2_097_152))
        if (response.optString("type") != "ok") throw IOException(response.optString("error", "Remote command failed."))
        return response
    }
}

/**
 * Streams a photo or video once the display is ready, in the chunks LimitedInput reads (an int
 * length and its bytes, an int 0 at the end), at most [limit] bytes; gives the display's "saved"
 * reply, else its error as an IOException.
 */
class MediaUploadHandler(
    private val context: Context,
    private val uri: Uri,
    private val limit: Long,
) : suspend (BufferedInputStream, BufferedOutputStream) -> Any? {
    override suspend fun invoke(input: BufferedInputStream, output: BufferedOutputStream): Any? {
        LanPairingServer.expectReady(input)
        val data = DataOutputStream(output)
        val source = context.contentResolver.openInputStream(uri) ?: throw IOException("Could not open the media file.")
        source.use {
            val buffer = ByteArray(65_536)
            var total = 0L
            while (true) {
                val read = source.read(buffer)
                if (read < 0) break
                total += read
                if (total > limit) throw IOException("Media file exceeds its transfer limit.")
                data.writeInt(read)
                data.write(buffer, 0, read)
            }
        }
        data.writeInt(0)
        data.flush()
        val response = JSONObject(LanPairingServer.readLine(input, 8_192))
        if (response.optString("type") != "saved") throw IOException(response.optString("error", "Display unavailable."))
        return response
    }
}

/** The content resolver that media lookups go through. */
class MediaSource(@JvmField val context: Context)

/** A content URI's display name, MIME type and size (null when not reported). */
class MediaInfo(@JvmField val name: String?, @JvmField val mimeType: String?, @JvmField val size: Long?)

/** Looks up a content URI's name and size (OpenableColumns) and its MIME type. */
class MediaInfoTask(private val source: MediaSource, private val uri: Uri) : suspend (CoroutineScope) -> MediaInfo? {
    override suspend fun invoke(scope: CoroutineScope): MediaInfo? {
        val resolver = source.context.contentResolver
        var name: String? = null
        var size: Long? = null
        resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                name = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME).takeIf { it >= 0 && !cursor.isNull(it) }?.let(cursor::getString)
                size = cursor.getColumnIndex(OpenableColumns.SIZE).takeIf { it >= 0 && !cursor.isNull(it) }?.let(cursor::getLong)
            }
        }
        return MediaInfo(name, resolver.getType(uri), size)
    }
}
