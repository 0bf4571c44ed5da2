/*
 * Sends a pairing PIN to the display at host and port through LanPairingServer, then publishes the
 * outcome into the shared mutable state. The reply or error text goes to pairResult, and failures
 * also set isError.
 */
package unnamed

import android.content.Context
import java.util.concurrent.CancellationException

class DisplayPairingTask(
    private val context: Context,
    private val host: String,
    private val port: Int,
    private val pin: String,
    private val pairResult: MutableState,
    private val statusMessage: MutableState,
    private val isError: MutableState,
    private val isPairing: MutableState,
) {
    suspend operator fun invoke() {
        try {
            pairResult.value = LanPairingServer.sendToDisplay(context, host, port, pin)
            statusMessage.value = ""
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine stops, rather than being reported as a
            // failed pairing.
            throw e
        } catch (e: Exception) {
            isError.value = true
            // The error text is shown in the same place as the pairing result.
            pairResult.value = e.message ?: "Could not pair with the display."
        } finally {
            // This runs on success, failure and cancellation alike, so the pairing flag never
            // stays set.
            isPairing.value = false
        }
    }
}
