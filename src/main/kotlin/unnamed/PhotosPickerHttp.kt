package unnamed

import android.content.Context
import org.json.JSONObject
import java.io.IOException

/** The Google Photos Picker API: one request with the user's bearer token and an optional JSON body. */
object PhotosPickerHttp {
    fun execute(method: String, path: String, accessToken: String, body: JSONObject?, allowEmptyResponse: Boolean): JSONObject {
        val connection = ImageFetcher.openHttpsConnection("https://photospicker.googleapis.com$path", accessToken)
        try {
            connection.requestMethod = method
            if (body != null) {
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json")
                connection.outputStream.use { it.write(body.toString().toByteArray(Charsets.UTF_8)) }
            }
            if (connection.responseCode !in 200..299) throw IOException("Google Photos returned HTTP ${connection.responseCode}.")
            val text = connection.inputStream.bufferedReader(Charsets.UTF_8).use { it.readText() }
            return if (text.isBlank() && allowEmptyResponse) JSONObject() else JSONObject(text)
        } finally {
            connection.disconnect()
        }
    }
}

/** A photo or video picked in Google Photos: where to download it, its name and type. */
class PickedMediaItem(val baseUrl: String, val filename: String, val mimeType: String)

/** Imports picked items into the library, as LAN uploads are. */
class MediaProvider(private val context: Context) {
    fun importPickedItem(item: PickedMediaItem, accessToken: String): DownloadedMedia {
        // "=d" downloads a photo, "=dv" a video (the Picker API's base URL parameters).
        val suffix = if (item.mimeType.startsWith("video/")) "=dv" else "=d"
        val connection = ImageFetcher.openHttpsConnection(item.baseUrl + suffix, accessToken)
        try {
            if (connection.responseCode !in 200..299) throw IOException("Google Photos returned HTTP ${connection.responseCode}.")
            val media = connection.inputStream.use { MediaImporter(context).importMedia(it, item.filename, item.mimeType) }
            MediaUriStore.INSTANCE.addMedia(context, listOf(media))
            return media
        } finally {
            connection.disconnect()
        }
    }
}
