package unnamed

import java.util.concurrent.atomic.AtomicInteger
import javax.net.ssl.SSLSocket

/**
 * One pairing connection, accepted by PairingTask's loop after it took a pairingLimiter permit:
 * runs the display side of the exchange and gives the permit back.
 */
class PairingClientHandler(
    private val socket: SSLSocket,
    private val pairing: PairingInfo,
    private val manager: PairingManager,
    private val attempts: AtomicInteger,
    private val displayName: String,
) : Runnable {
    override fun run() {
        try {
            LanPairingServer.handlePairingConnection(socket, pairing, manager, attempts, displayName)
        } catch (_: Exception) {
        } finally {
            LanPairingServer.pairingLimiter.release()
        }
    }
}
