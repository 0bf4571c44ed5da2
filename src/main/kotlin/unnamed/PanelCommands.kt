package unnamed

import android.content.Context
import kotlinx.coroutines.launch
import org.json.JSONObject
import kotlinx.coroutines.CoroutineScope

/** The phone's calls behind its screens: pairing from the form and remote commands from a display's panel. */
object PanelCommands {
    /** Pairs through DisplayPairingTask with busy set, then lists the paired displays again. */
    @JvmStatic
    fun pair(scope: CoroutineScope, context: Context, host: String, port: Int, code: String, result: MutableState, isError: MutableState, busy: MutableState) {
        busy.value = true
        isError.value = false
        result.value = null
        scope.launch {
            DisplayPairingTask(context, host, port, code, result, MutableState(null), isError, busy)()
            LanPairingServer.refreshDiscoveredDisplays(context)
        }
    }

    /**
     * Sends [action] with [extra] to [display] with busy set. A reply that carries the display's state
     * becomes [status]; [onReply] gets every reply; a refusal's error becomes [message].
     */
    @JvmStatic
    fun send(scope: CoroutineScope, context: Context, display: DiscoveredDisplay, action: String, extra: JSONObject,
             busy: MutableState, status: MutableState, message: MutableState, onReply: Consumer?) {
        ScreenHelpers.runBusyTask(scope, busy, message) {
            val reply = request(context, display, action, extra, status)
            onReply?.handle(reply)
        }
    }

    /** Asks [display] for its library, then its schedules, with busy set until both have answered. */
    @JvmStatic
    fun load(scope: CoroutineScope, context: Context, display: DiscoveredDisplay, busy: MutableState, status: MutableState, message: MutableState,
             library: MutableState, schedules: MutableState) {
        ScreenHelpers.runBusyTask(scope, busy, message) {
            library.value = request(context, display, "library", JSONObject(), status)
            schedules.value = request(context, display, "schedules", JSONObject(), status)
        }
    }

    /** Sends [action] with [extra]; a reply that carries the display's state becomes [status]. */
    private suspend fun request(context: Context, display: DiscoveredDisplay, action: String, extra: JSONObject, status: MutableState): JSONObject {
        val reply = LanPairingServer.sendRemoteCommand(context, display.displayDeviceId, action, extra) as JSONObject
        if (reply.has("playing")) status.value = reply
        return reply
    }
}
