package unnamed

import android.content.Context
import java.io.File
import java.io.FilterInputStream
import java.io.IOException
import java.io.InputStream
import java.util.UUID

/** Saves media into the app's files under "media", each under a new random file name. */
class MediaImporter(context: Context) {
    private val directory = File(context.filesDir, "media")

    /** Copies [input] to its end (without closing it); a failure deletes the partial file. */
    fun importMedia(input: InputStream, name: String, mime: String?): DownloadedMedia {
        directory.mkdirs()
        val file = File(directory, UUID.randomUUID().toString())
        try {
            file.outputStream().use { input.copyTo(it) }
        } catch (error: Throwable) {
            file.delete()
            throw error
        }
        return DownloadedMedia(file, name, mime)
    }
}

/** Passes at most [cap] bytes through; reading past them throws IOException. */
class LimitedInputStream(input: InputStream, private val cap: Long) : FilterInputStream(input) {
    private var count = 0L

    override fun read(): Int = super.read().also { if (it >= 0) counted(1) }

    override fun read(b: ByteArray, off: Int, len: Int): Int = super.read(b, off, len).also { if (it > 0) counted(it) }

    private fun counted(bytes: Int) {
        count += bytes
        if (count > cap) throw IOException("Size limit exceeded.")
    }
}
