/*
 * Talks to an image source over HTTPS and serves its bitmaps from memory. The companion's helpers
 * build a connection with a 10 s connect timeout, a 30 s read timeout, redirects off and an
 * optional bearer token. requestJson sends an optional body, checks the status through an
 * instance's checkResponseCode and parses the reply as JSON. loadBitmap answers only for Dropbox
 * entries whose MIME type starts with image/, and it only reads the LRU cache, with at most three
 * callers inside at once.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.LruCache
import android.webkit.MimeTypeMap
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.withContext
import org.json.JSONObject

class ImageFetcher(@JvmField val source: ImageSourceType) {

    /**
     * Holds up to 48 bitmaps keyed by CloudEntry id, since the default sizeOf counts each entry as
     * one.
     */
    val bitmapCache = LruCache<String, Bitmap>(48)
    val concurrencyLimiter = Semaphore(3)

    companion object {
        @JvmStatic
        fun isMediaMimeType(mimeType: String): Boolean {
            return mimeType.startsWith("image/") || mimeType.startsWith("video/")
        }

        @JvmStatic
        fun getMimeType(url: String): String? {
            val extension = url.substringAfterLast('.', "").lowercase()
            return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
                ?.takeIf { isMediaMimeType(it) }
        }

        fun openHttpsConnection(url: String, bearerToken: String?): HttpURLConnection {
            val parsedUrl = URL(url)
            require(parsedUrl.protocol == "https")
            val connection = parsedUrl.openConnection() as HttpURLConnection
            connection.connectTimeout = 10_000
            connection.readTimeout = 30_000
            // A 3xx reply is not followed, so checkResponseCode rejects it.
            connection.instanceFollowRedirects = false
            bearerToken?.let { connection.setRequestProperty("Authorization", "Bearer $it") }
            return connection
        }

        @JvmStatic
        fun requestJson(
            fetcher: ImageFetcher,
            url: String,
            bearerToken: String? = null,
            requestBody: String? = null,
            jsonBody: Boolean = true
        ): JSONObject {
            val contentType = if (jsonBody) "application/json" else "application/x-www-form-urlencoded"
            val connection = openHttpsConnection(url, bearerToken)
            try {
                if (requestBody != null) {
                    // The method and doOutput must be set before the output stream opens; without
                    // a body the request stays a GET.
                    connection.requestMethod = "POST"
                    connection.doOutput = true
                    connection.setRequestProperty("Content-Type", contentType)
                    connection.outputStream.use { it.write(requestBody.toByteArray(Charsets.UTF_8)) }
                }
                fetcher.checkResponseCode(connection)
                return JSONObject(
                    connection.run {
                        inputStream.bufferedReader(Charsets.UTF_8).use { it.readText() }
                    }
                )
            } finally {
                // Runs on success and on any exception, including a rejected status.
                connection.disconnect()
            }
        }

        // Each byte maps to one char, so "OK\r\n" gives "OK"; 4096 bytes without a newline give an
        // empty string.
        fun readFirstLine(stream: InputStream): String {
            val buffer = StringBuilder()
            while (buffer.length < 4096) {
                val value = stream.read()
                if (value == -1 || value == '\n'.code) {
                    return buffer.toString().trimEnd('\r')
                }
                buffer.append(value.toChar())
            }
            return ""
        }
    }

    fun checkResponseCode(connection: HttpURLConnection) {
        val responseCode = connection.responseCode
        if (responseCode !in 200..299) {
            throw IOException("${source.displayName} returned HTTP $responseCode.")
        }
    }

    suspend fun loadResource(context: Context, resourceId: String) = withContext(Dispatchers.IO) {
        // Yields an empty string when the resolver reports no type.
        context.contentResolver.getType(Uri.parse(resourceId)) ?: ""
    }

    suspend fun loadBitmap(resourceId: String, cloudEntry: CloudEntry): Bitmap? {
        if (source != ImageSourceType.Dropbox) return null

        val mimeType = cloudEntry.mimeType
        if (mimeType == null || !mimeType.startsWith("image/")) return null

        // The finally releases the permit on every exit, including a cache hit.
        concurrencyLimiter.acquire()
        try {
            val cached = bitmapCache.get(cloudEntry.id)
            if (cached != null) return cached

            return withContext(Dispatchers.IO) {
                bitmapCache.get(cloudEntry.id)
            }
        } finally {
            concurrencyLimiter.release()
        }
    }
}
