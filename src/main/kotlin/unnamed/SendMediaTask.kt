package unnamed

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import kotlin.coroutines.Continuation

/** Sends the picked photo or video to the display; the display's "saved" reply gives the result text. */
class SendMediaTask(
    private val context: Context,
    private val display: DiscoveredDisplay,
    private val uri: Uri,
    private val resultState: MutableState,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val reply = LanPairingServer.sendMedia(context, display.displayDeviceId, uri) as JSONObject
        resultState.value = "Sent to ${display.name} as ${reply.optString("mediaId")}."
        return reply
    }
}
