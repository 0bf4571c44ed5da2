package unnamed

import android.net.Uri
import java.io.IOException
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.json.JSONObject

class PhotosPickerClient {

    companion object {
        /**
         * Parses a protobuf-style duration string ("1.500s", "3s") to milliseconds.
         * Returns [defaultMillis] when the string is null, blank, or malformed.
         */
        fun parseSecondsToMillis(defaultMillis: Long, iso: String?): Long {
            if (iso.isNullOrBlank()) return defaultMillis
            // Negative values, other units such as "ms", and extra text fail the match and return
            // the default.
            val match = Regex("""^(\d+)(?:\.(\d+))?s$""").matchEntire(iso) ?: return defaultMillis
            val wholeSeconds = match.groupValues[1].toLongOrNull() ?: return defaultMillis
            // Only the first three fraction digits count, right-padded to milliseconds: "1.5s"
            // gives 1500, "2.123456s" gives 2123, and "3s" gives 3000.
            val fractionMs = match.groupValues[2].take(3).padEnd(3, '0').toLongOrNull() ?: 0L
            return wholeSeconds * 1000L + fractionMs
        }
    }

    /**
     * Sends one request to the picker API on the IO dispatcher and returns the JSON response.
     * [allowEmptyResponse] is only set for session deletion.
     */
    private suspend fun requestApi(
        method: String,
        path: String,
        accessToken: String,
        body: JSONObject? = null,
        allowEmptyResponse: Boolean = false,
    ): JSONObject = withContext(Dispatchers.IO) {
        PhotosPickerHttp.execute(method, path, accessToken, body, allowEmptyResponse)
    }

    // ── Session management ────────────────────────────────────────────────────

    /** Creates a Google Photos Picker session. Returns the session object, or null if the
     *  server did not return a session id or a picker URL. */
    private suspend fun createSession(accessToken: String): JSONObject? {
        val session = requestApi("POST", "/v1/sessions", accessToken, JSONObject())
        if (session.optString("id").isBlank()) {
            Logger.d("Google Photos did not create a selection session.")
            return null
        }
        if (session.optString("pickerUri").isBlank()) {
            Logger.d("Google Photos returned no picker link.")
            return null
        }
        return session
    }

    /** Polls the session until the user finishes selecting or the timeout elapses. */
    private suspend fun awaitUserSelection(sessionId: String, session: JSONObject, accessToken: String) {
        val pollingConfig = session.optJSONObject("pollingConfig")
        // Server values are clamped, so polling runs every 1 to 10 s (2 s if absent) whatever the
        // server sends.
        val pollIntervalMs = parseSecondsToMillis(2_000L, pollingConfig?.optString("pollInterval"))
            .coerceIn(1_000L, 10_000L)
        // The overall wait is held between 30 s and 30 min, with 10 min if absent.
        val timeoutMs = parseSecondsToMillis(600_000L, pollingConfig?.optString("timeoutIn"))
            .coerceIn(30_000L, 1_800_000L)
        val deadline = System.currentTimeMillis() + timeoutMs
        // The deadline is checked only before each poll, so the final delay may run slightly past
        // it.
        while (System.currentTimeMillis() < deadline) {
            val updated = requestApi("GET", "/v1/sessions/${encodePathSegment(sessionId)}", accessToken)
            if (updated.optBoolean("mediaItemsSet")) {
                return
            }
            delay(pollIntervalMs)
        }
        // The caller's finally block still deletes the session after this timeout.
        throw IOException("Google Photos selection timed out. Start a new import and finish the selection in Google Photos.")
    }

    /** Lists the picked media items page by page, keeping only images and videos. */
    suspend fun fetchMediaItems(sessionId: String, accessToken: String): List<PickedMediaItem> {
        val items = ArrayList<PickedMediaItem>()
        var pageToken: String? = null
        do {
            val query = buildString {
                append("?sessionId=").append(URLEncoder.encode(sessionId, "UTF-8"))
                val token = pageToken
                if (token != null) append("&pageToken=").append(URLEncoder.encode(token, "UTF-8"))
            }
            val response = requestApi("GET", "/v1/mediaItems$query", accessToken)
            val arr = response.optJSONArray("mediaItems")
            if (arr != null) {
                for (i in 0 until arr.length()) {
                    val item = arr.optJSONObject(i) ?: continue
                    val mediaFile = item.optJSONObject("mediaFile") ?: continue
                    val baseUrl = mediaFile.optString("baseUrl").takeIf { it.isNotBlank() } ?: continue
                    // A missing MIME type falls back to octet-stream, which the image/video filter
                    // below then drops.
                    val mimeType = mediaFile.optString("mimeType").takeIf { it.isNotBlank() } ?: "application/octet-stream"
                    val filename = mediaFile.optString("filename").takeIf { it.isNotBlank() } ?: "Google Photos media"
                    if (mimeType.startsWith("image/") || mimeType.startsWith("video/")) {
                        items.add(
                            PickedMediaItem(
                                baseUrl = baseUrl,
                                filename = filename,
                                mimeType = mimeType,
                            )
                        )
                    }
                }
            }
            // A missing or blank token ends paging, since optString returns "" for an absent key.
            pageToken = response.optString("nextPageToken").takeUnless { it.isBlank() }
        } while (pageToken != null)
        return items
    }

    suspend fun deleteSession(sessionId: String, accessToken: String) {
        requestApi("DELETE", "/v1/sessions/${encodePathSegment(sessionId)}", accessToken, allowEmptyResponse = true)
    }

    private fun encodePathSegment(segment: String): String {
        return URLEncoder.encode(segment, "UTF-8")
    }

    /**
     * Runs the full Google Photos Picker flow:
     * 1. Creates a picker session
     * 2. Passes the picker URL to [onPickerUrl] so the user can pick photos/videos
     * 3. Polls until the user finishes selecting
     * 4. Imports each selected item through [mediaProvider]
     * 5. Deletes the session
     *
     * Returns the imported items, or null if no access token was given or no usable
     * session was created.
     */
    suspend fun importPickerSelection(
        accessToken: String,
        mediaProvider: MediaProvider,
        onPickerUrl: (Uri) -> Unit,
        onProgress: (String) -> Unit,
    ): List<DownloadedMedia>? {
        // A blank token is rejected before any network request is made.
        if (accessToken.isBlank()) {
            ErrorReporter.report("Google authorization returned no access token.")
            return null
        }
        val session = createSession(accessToken) ?: return null
        val sessionId = session.optString("id").takeIf { it.isNotBlank() } ?: return null
        val pickerUrl = Uri.parse(session.optString("pickerUri")) ?: run {
            Logger.d("Google Photos returned no picker link.")
            return null
        }
        // Only an https link to exactly photos.google.com is handed to the user. Any other link
        // gets its session deleted and is never opened.
        val isExpectedPickerHost = pickerUrl.scheme == "https" && pickerUrl.host == "photos.google.com"
        if (!isExpectedPickerHost) {
            deleteSession(sessionId, accessToken)
            Logger.d("Google Photos returned an unexpected picker link.")
            return null
        }
        // The finally block deletes the session after success, timeout, an empty selection or a
        // failed import.
        return try {
            onProgress("Choose photos or videos in Google Photos, then return to ExampleApp.")
            onPickerUrl(pickerUrl)
            awaitUserSelection(sessionId, session, accessToken)
            val media = fetchMediaItems(sessionId, accessToken)
            // An empty selection is reported as an error rather than as an empty list.
            if (media.isEmpty()) {
                throw IOException("No media was selected in Google Photos.")
            }
            val importedItems = ArrayList<DownloadedMedia>()
            // Items are imported one at a time. The first failure aborts the rest, and the items
            // already imported are not returned.
            for ((index, item) in media.withIndex()) {
                onProgress("Importing ${index + 1} of ${media.size}: ${item.filename}")
                importedItems.add(
                    withContext(Dispatchers.IO) {
                        mediaProvider.importPickedItem(item, accessToken)
                    }
                )
            }
            // 1 gives "1 item" and 3 gives "3 items".
            onProgress("Imported ${importedItems.size} item${if (importedItems.size == 1) "" else "s"} from Google Photos.")
            importedItems
        } finally {
            try {
                deleteSession(sessionId, accessToken)
            } catch (ignored: Throwable) {
            }
        }
    }
}
