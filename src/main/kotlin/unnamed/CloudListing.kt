package unnamed

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/** One page of a cloud folder: its entries and where the next page starts (null on the last). */
class CloudListPage(val next: String?, val entries: List<CloudEntry>)

/** The signed-in Dropbox account that folders are listed and files imported from. */
class DropboxSource(val context: Context, val accessToken: String) {
    val fetcher = ImageFetcher(ImageSourceType.Dropbox)
}

/** A folder to list; each load reads its next page into [page]. */
class FolderRequest(val folderPath: String) {
    @Volatile var page: CloudListPage? = null

    suspend fun load(source: DropboxSource) {
        val next = page?.next
        page = withContext(Dispatchers.IO) {
            CloudFolderListing(source.fetcher, next, source.accessToken, folderPath, null).invoke(this, null) as CloudListPage?
        }
    }
}

/** A file to import into the library; [imported] is the saved media once it is done. */
class PathRequest(val entry: CloudEntry) {
    @Volatile var imported: DownloadedMedia? = null

    suspend fun importFile(source: DropboxSource) {
        imported = withContext(Dispatchers.IO) {
            val connection = ImageFetcher.openHttpsConnection("https://content.dropboxapi.com/2/files/download", source.accessToken)
            try {
                connection.requestMethod = "POST"
                connection.setRequestProperty("Dropbox-API-Arg", JSONObject().put("path", entry.id).toString())
                source.fetcher.checkResponseCode(connection)
                val media = connection.inputStream.use { MediaImporter(source.context).importMedia(it, entry.name, entry.mimeType) }
                MediaUriStore.INSTANCE.addMedia(source.context, listOf(media))
                media
            } finally {
                connection.disconnect()
            }
        }
    }
}
