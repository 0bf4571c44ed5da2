/*
 * Robolectric tests of the cloud import paths: the photo-picker import, loopback OAuth sign-in for
 * each ImageSourceType, paged folder listing with file import, and ImageFetcher's MIME, HTTPS,
 * error and thumbnail helpers. Every test talks to one CloudServer, built lazily over a temporary
 * folder and shared by the whole class. Tests change its pageSize, pickerHost and timeoutIn, and
 * those settings persist into later tests. Results are checked in the media library as (name,
 * MIME) pairs, in downloaded file contents and in the server's open sessions.
 */
package unnamed

import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import java.io.File
import java.io.IOException
import java.nio.file.Files
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Imports against the cloud stand-in, which serves a folder: clip.mp4, notes.txt, photo.jpg, Sub/inner.jpg. */
@RunWith(RobolectricTestRunner::class)
class ImportsTest {
    companion object {
        /**
         * Created on first use, so the stop call after the class would create it if no test had.
         */
        val server by lazy {
            val folder = Files.createTempDirectory("cloud").toFile()
            // Each file's text is its own relative path, so readText tells which file was
            // downloaded.
            for (name in listOf("clip.mp4", "notes.txt", "photo.jpg", "Sub/inner.jpg")) File(folder, name).apply { parentFile!!.mkdirs() }.writeText(name)
            CloudServer(folder)
        }

        @AfterClass @JvmStatic
        fun stop() = server.stop()
    }

    private val app = RuntimeEnvironment.getApplication()

    private fun library() = MediaUriStore.loadMedia(app).map { it.name to it.mime }

    /** Runs a Google Photos import in which the user picks [files] (none: the user never finishes). */
    private fun photos(token: String, progress: MutableList<String>, vararg files: String) = runBlocking {
        // The picker callback receives the session URI and picks files by its last path segment;
        // with no files it picks nothing, and the session is never completed.
        PhotosPickerClient().importPickerSelection(token, MediaProvider(app), { if (files.isNotEmpty()) server.pick(it.lastPathSegment!!, *files) }, { progress.add(it) })
    }

    @Test
    fun googlePhotosImportsThePickedItemsAndDeletesTheSession() {
        val token = server.issueToken()
        val progress = ArrayList<String>()
        // One item per page, so the import must follow page links to get both picks.
        server.pageSize = 1
        val imported = photos(token, progress, "photo.jpg", "clip.mp4")!!
        assertEquals(listOf("photo.jpg" to "image/jpeg", "clip.mp4" to "video/mp4"), library())
        assertEquals("clip.mp4", imported[1].file.readText())
        assertEquals(listOf("Choose photos or videos in Google Photos, then return to ExampleApp.", "Importing 1 of 2: photo.jpg",
            "Importing 2 of 2: clip.mp4", "Imported 2 items from Google Photos."), progress)
        // The session is deleted once the import finishes.
        assertTrue(server.sessions.isEmpty())

        // A blank token yields null without an error.
        assertNull(photos(" ", progress))
        // With the picker on another host, the import also yields null; the host is restored right
        // after.
        server.pickerHost = "example.com"
        assertNull(photos(token, progress, "photo.jpg"))
        server.pickerHost = "photos.google.com"
        assertTrue(server.sessions.isEmpty())
        // Completing the pick with no files is an error, not a null result.
        val empty = assertThrows(IOException::class.java) { runBlocking { PhotosPickerClient().importPickerSelection(token, MediaProvider(app), { server.pick(it.lastPathSegment!!) }, {}) } }
        assertEquals("No media was selected in Google Photos.", empty.message)
        server.timeoutIn = "1s" // held at 30 s
        // Nothing is picked, so the shortened timeout ends the session.
        val timeout = assertThrows(IOException::class.java) { photos(token, progress) }
        assertTrue(timeout.message!!.startsWith("Google Photos selection timed out."))
        assertTrue(server.sessions.isEmpty())
        // None of the failed attempts added anything to the library.
        assertEquals(2, library().size)
    }

    /** Starts a sign-in and gives it with the authorization page that it opened. */
    private fun signIn(type: ImageSourceType): Pair<kotlinx.coroutines.Deferred<String>, Uri> {
        // The flow runs on the IO dispatcher while this thread idles the main looper and checks
        // every 20 ms for the started activity carrying the authorization page. The loop ends only
        // when such an activity appears.
        val flow = LoopbackOAuthFlow(ImageFetcher(type), "client-1", app)
        val result = GlobalScope.async(Dispatchers.IO) { flow(this) }
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(app).nextStartedActivity?.let { return result to it.data!! }
            Thread.sleep(20)
        }
    }

    @Test
    fun dropboxAndOneDriveSignInExchangeTheCodeAndRefuseAWrongState() {
        for (type in ImageSourceType.values()) {
            val (result, page) = signIn(type)
            // With its query removed, the opened page is the type's authorization endpoint.
            assertEquals(type.authorizationEndpoint, page.buildUpon().clearQuery().build().toString())
            // A callback with a wrong state is answered 400 and does not end the flow, so the real
            // redirect still gets 200.
            assertEquals(400, Browser.open("http://localhost:53682/?code=stolen&state=other"))
            assertEquals(200, Browser.open(page.toString()))
            val token = runBlocking { result.await() }
            // Using the token in a request checks that the code exchange produced a token the
            // server accepts.
            ImageFetcher.requestJson(ImageFetcher(type), "https://graph.microsoft.com/v1.0/me/drive/root/children", token)
        }
        val (denied, page) = signIn(ImageSourceType.Dropbox)
        // An error callback that carries the right state fails the flow.
        Browser.open("http://localhost:53682/?error=access_denied&state=" + page.getQueryParameter("state"))
        val error = assertThrows(IOException::class.java) { runBlocking { denied.await() } }
        assertEquals("Sign-in was cancelled or timed out.", error.message)
    }

    private fun list(fetcher: ImageFetcher, next: String?, token: String, path: String) = runBlocking {
        // Invokes the listing directly as a coroutine body with a null continuation and casts its
        // result to a page.
        CloudFolderListing(fetcher, next, token, path, null).invoke(this, null) as CloudListPage
    }

    @Test
    fun folderListingPagesDropboxAndOneDriveAndKind1ListsAndImports() {
        // Two entries per page, so the root's three listed entries need two pages.
        server.pageSize = 2
        val token = server.issueToken()
        val dropbox = ImageFetcher(ImageSourceType.Dropbox)
        val first = list(dropbox, null, token, "")
        val second = list(dropbox, first.next, token, "")
        assertNull(second.next)
        // notes.txt is not listed and the folder comes first; file ids carry an "id:" prefix,
        // while the folder is keyed by its lower-case path.
        assertEquals(listOf(CloudEntry("/sub", "Sub", true, null), CloudEntry("id:clip.mp4", "clip.mp4", false, "video/mp4"),
            CloudEntry("id:photo.jpg", "photo.jpg", false, "image/jpeg")), first.entries + second.entries)
        val oneDrive = ImageFetcher(ImageSourceType.OneDrive)
        val page1 = list(oneDrive, null, token, "")
        val page2 = list(oneDrive, page1.next, token, "")
        // OneDrive ids are the plain names.
        assertEquals(listOf("Sub", "clip.mp4", "photo.jpg"), (page1.entries + page2.entries).map { it.id })
        assertEquals(listOf(true, false, false), (page1.entries + page2.entries).map { it.folder })
        assertNull(page2.next)
        assertEquals(listOf("inner.jpg"), list(oneDrive, null, token, "Sub").entries.map { it.name })
        // A next link moved to another host fails a require check.
        val offHost = assertThrows(IllegalArgumentException::class.java) { list(oneDrive, page1.next!!.replace("graph.microsoft.com", "example.com"), token, "") }
        assertEquals("Failed requirement.", offHost.message)

        val folder = FolderRequest("/sub")
        val file = PathRequest(second.entries[0])
        // With a DropboxSource, a folder request and a file request, one run lists the folder and
        // imports the file, writing the results into the two requests.
        runBlocking { coroutineScope { CloudFolderListing(DropboxSource(app, token), folder, file, null).invoke(this, null) } }
        assertEquals(listOf("Sub/inner.jpg"), folder.page!!.entries.map { it.id.removePrefix("id:") })
        // second.entries[0] is photo.jpg, and its imported file holds that name.
        assertEquals("photo.jpg", file.imported!!.file.readText())
        assertEquals(listOf("photo.jpg" to "image/jpeg"), library())
    }

    @Test
    fun imageFetcherTypesHttpsOnlyErrorsAndCachedThumbnails() {
        // The extension is matched regardless of case; a text file has no MIME type.
        assertEquals("image/jpeg", ImageFetcher.getMimeType("a/b.JPG"))
        assertEquals("video/mp4", ImageFetcher.getMimeType("clip.mp4"))
        assertNull(ImageFetcher.getMimeType("notes.txt"))
        // A plain http URL is refused before any connection is made.
        assertThrows(IllegalArgumentException::class.java) { ImageFetcher.openHttpsConnection("http://graph.microsoft.com/v1.0/me", null) }
        val error = assertThrows(IOException::class.java) {
            ImageFetcher.requestJson(ImageFetcher(ImageSourceType.OneDrive), "https://graph.microsoft.com/v1.0/me/drive/root/children", "wrong")
        }
        // A bad token surfaces as an IOException that names the service and the status.
        assertEquals("OneDrive returned HTTP 401.", error.message)

        val thumbnail = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        val photo = CloudEntry("id:photo.jpg", "photo.jpg", false, "image/jpeg")
        val dropbox = ImageFetcher(ImageSourceType.Dropbox)
        // A bitmap cached under the entry id is returned without a request.
        dropbox.bitmapCache.put(photo.id, thumbnail)
        runBlocking {
            assertSame(thumbnail, dropbox.loadBitmap("r", photo))
            // A video entry with the same id gets null despite the cached bitmap.
            assertNull(dropbox.loadBitmap("r", CloudEntry(photo.id, "clip.mp4", false, "video/mp4")))
            // A OneDrive fetcher also returns null for the photo, even with the bitmap in its
            // cache.
            assertNull(ImageFetcher(ImageSourceType.OneDrive).apply { bitmapCache.put(photo.id, thumbnail) }.loadBitmap("r", photo))
        }
    }
}
