package unnamed

import android.content.Context
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Imports from Google Photos with the sign-in's token: the picker link opens in the browser, the progress texts
 * and then the outcome go to [progressState], and [busyState] holds true while it runs.
 */
class GooglePhotosImportTask(
    private val session: AuthorizationResult,
    private val context: Context,
    private val progressState: MutableState,
    private val busyState: MutableState,
    private val client: PhotosPickerClient,
    private val uriHandler: UriHandler,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        busyState.value = true
        try {
            val imported = client.importPickerSelection(session.accessToken, MediaProvider(context),
                { uriHandler.openUri(it.toString()) }, { progressState.value = it })
            if (imported == null) progressState.value = "Google Photos import could not start."
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            progressState.value = error.message ?: "Google Photos import failed."
        } finally {
            busyState.value = false
        }
        return null
    }
}
