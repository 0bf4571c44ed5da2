package unnamed

import java.util.concurrent.CountDownLatch

/** What the display shows of pairing: where and with which PIN to pair, who waits, who is paired, and the last message. */
data class PairingStatus(
    @JvmField val host: String? = null,
    @JvmField val port: Int? = null,
    @JvmField val pin: String? = null,
    @JvmField val pairedControllers: List<String> = emptyList(),
    @JvmField val pendingController: String? = null,
    @JvmField val message: String? = null,
) {
    companion object {
        /**
         * The status once a pairing session has ended: no host, PIN or pending controller, the
         * given message, and the paired names replaced unless [pairedControllers] is null.
         */
        @JvmStatic
        fun copy(status: PairingStatus, pendingController: String?, pairedControllers: List<String>?, message: String?, mask: Int) =
            status.copy(host = null, pin = null, pendingController = pendingController,
                pairedControllers = pairedControllers ?: status.pairedControllers, message = message)
    }
}

/**
 * A controller whose code checked out, waiting for approval on the display. [controllerId] is the
 * pairing session id that approval consumes; approval sets [sessionKey] (the token) and [paired].
 */
class PendingPairing(@JvmField val controllerId: String, @JvmField val controllerName: String) {
    @JvmField val latch = CountDownLatch(1)
    @JvmField @Volatile var sessionKey: ByteArray? = null
    @JvmField @Volatile var paired = false
}

/** A paired display as the phone lists it. */
data class DiscoveredDisplay(
    @JvmField val displayDeviceId: String,
    @JvmField val name: String,
    @JvmField val host: String,
)
