package unnamed

import android.content.Context
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.EOFException
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

/** Runs one remote command on the display's state and gives its reply. */
class RemoteCommandTask(private val request: JSONObject) : suspend (CoroutineScope) -> JSONObject {
    override suspend fun invoke(p1: CoroutineScope): JSONObject {
        val display = DisplayState.current()
        return synchronized(display) { display.commandHandler().handle(request) as JSONObject }
    }
}

/** The library and the settings snapshot that a backup download writes. */
class BackupSnapshotTask : suspend (CoroutineScope) -> Pair<List<MediaItem>, EvnomexState> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(p1: CoroutineScope): Pair<List<MediaItem>, EvnomexState> {
        val display = DisplayState.current()
        return synchronized(display) { Pair(MediaUriStore.mediaState.value as List<MediaItem>, display.snapshot()) }
    }
}

/** Writes the backup ZIP of [entries] and [manifest] (PlaylistBackupTask kind 1) through [writer]'s chunks. */
class BackupDownloadTask(
    private val context: Context,
    private val writer: BackupWriter,
    private val entries: List<MediaItem>,
    private val manifest: EvnomexState,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(p1: CoroutineScope) {
        val backup = PlaylistBackupTask(entries, context, manifest, writer, null, 1.toByte())
        (backup as suspend CoroutineScope.() -> Any?).invoke(p1)
    }
}

/** Restores a backup from [input] and makes the display take it; playback stops once all media is copied. */
class RestoreTask(private val context: Context, private val input: InputStream) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val display = DisplayState.get(context)
        val state = p1.restoreBackup(input, context) { synchronized(display) { display.stopPlayback() } }
        synchronized(display) { display.take(state) }
    }
}

/** Saves an upload into the app's files under the request's "name". */
class MediaImportTask(
    private val context: Context,
    private val input: InputStream,
    private val request: JSONObject,
    private val mimeType: String,
) : suspend (CoroutineScope) -> DownloadedMedia {
    override suspend fun invoke(p1: CoroutineScope): DownloadedMedia =
        MediaImporter(context).importMedia(input, request.optString("name").ifBlank { "Media" }, mimeType)
}

/**
 * Sends what is written as chunks on [output]: an int length, then that many bytes. Closing only
 * flushes, so the caller can write the final int 0 after it.
 */
class BackupWriter(@JvmField val output: DataOutputStream) : OutputStream() {
    override fun write(b: Int) = write(byteArrayOf(b.toByte()), 0, 1)

    override fun write(b: ByteArray, off: Int, len: Int) {
        if (len == 0) return
        output.writeInt(len)
        output.write(b, off, len)
    }

    override fun flush() = output.flush()

    override fun close() = flush()
}

/**
 * Reads the chunks that [BackupWriter] sends (an int length, that many bytes; an int 0 ends them)
 * as one stream of at most [maxBytes] bytes; a chunk beyond them throws IOException.
 */
class LimitedInput(private val input: DataInputStream, private val maxBytes: Long) : InputStream() {
    private var left = 0
    private var total = 0L
    private var ended = false

    private fun nextChunk(): Boolean {
        while (left == 0 && !ended) {
            val length = input.readInt()
            if (length < 0) throw IOException("Invalid transfer chunk.")
            total += length
            if (total > maxBytes) throw IOException("Transfer size limit exceeded.")
            left = length
            ended = length == 0
        }
        return !ended
    }

    override fun read(): Int {
        if (!nextChunk()) return -1
        val byte = input.read()
        if (byte < 0) throw EOFException()
        left--
        return byte
    }

    override fun read(b: ByteArray, off: Int, len: Int): Int {
        if (len == 0) return 0
        if (!nextChunk()) return -1
        val count = input.read(b, off, minOf(len, left))
        if (count < 0) throw EOFException()
        left -= count
        return count
    }
}
