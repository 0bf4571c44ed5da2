/*
 * Runs one of three jobs chosen by mode, reading the four untyped fields differently for each.
 * Modes 0 and 1 pass a load-started or load-completed event to the listener of the
 * EventForwarder's owner, with an Integer and a PeriodId taken from a Pair. Any other mode runs
 * the accept loop of a pairing server socket until the code expires or the socket fails. It then
 * resets LanPairingServer's shared pairing state.
 */
package unnamed;

import android.util.Pair;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLSocket;

public final class PairingTask implements Runnable {

    public final Object target;

    public final Object params;

    public final Object listener;

    public final Object extra;

    public final byte mode;

    @Override
    public final void run() {
        switch (mode) {
            case 0 -> {
                // The fields are reused by position: here listener holds a LoadInfo and extra
                // holds a MediaData.
                EventForwarder target = (EventForwarder) this.target;
                Pair params = (Pair) this.params;
                LoadInfo listener = (LoadInfo) this.listener;
                MediaData extra = (MediaData) this.extra;
                target.owner.listener.onLoadStarted((Integer) params.first, (PeriodId) params.second, listener, extra);
            }
            case 1 -> {
                EventForwarder target = (EventForwarder) this.target;
                Pair params = (Pair) this.params;
                LoadInfo listener = (LoadInfo) this.listener;
                MediaData extra = (MediaData) this.extra;
                target.owner.listener.onLoadCompleted(
                        (Integer) params.first,
                        (PeriodId) params.second,
                        listener,
                        extra
                );
            }
            default -> {
                SSLServerSocket serverSocket = (SSLServerSocket) this.target;
                PairingInfo info = (PairingInfo) this.params;
                PairingManager callback = (PairingManager) this.listener;
                String serverId = (String) this.extra;
                AtomicInteger attempts = new AtomicInteger();
                while (!serverSocket.isClosed()) {
                    // A timeout just repeats the loop so that expiry is checked again; any other
                    // IOException, including a closed socket, ends the loop.
                    try {
                        // Waits at most until expiry, clamped to between 1 ms and 120 s: 30_000 ms
                        // left gives 30_000 and an expired code gives 1, because a zero timeout
                        // would make accept wait without limit.
                        serverSocket.setSoTimeout((int) RangeUtils.coerceIn(
                                info.expiresAtMillis - System.currentTimeMillis(),
                                1L,
                                120_000L
                        ));
                        if (System.currentTimeMillis() < info.expiresAtMillis) {
                            SSLSocket client = (SSLSocket) serverSocket.accept();
                            // Clients beyond what pairingLimiter allows are closed at once. Each
                            // admitted client gets its own daemon thread, and all of them share
                            // one attempts counter for this server.
                            if (!LanPairingServer.pairingLimiter.tryAcquire()) {
                                client.close();
                            } else {
                                Thread thread = new Thread(new PairingClientHandler(
                                        client,
                                        info,
                                        callback,
                                        attempts,
                                        serverId
                                ), "EvnoMex-pair-client");
                                thread.setDaemon(true);
                                thread.start();
                            }
                        } else {
                            break;
                        }
                    } catch (SocketTimeoutException ignored) {
                    } catch (IOException ignored) {
                        break;
                    }
                }

                synchronized (LanPairingServer.INSTANCE) {
                    // Only a socket still registered as current cleans up, so the loop of a
                    // replaced socket leaves the newer pairing alone. Cleanup releases the pending
                    // latch, clears the pairing and gives pairingState a closing message.
                    if (LanPairingServer.pairingServerSocket == serverSocket) {
                        PendingPairing pending = LanPairingServer.pendingPairing;
                        if (pending != null) {
                            pending.latch.countDown();
                        }

                        LanPairingServer.clearPairing();
                        StateCell pairingState = LanPairingServer.pairingState;
                        pairingState.update(
                                null,
                                PairingStatus.copy(
                                        (PairingStatus) pairingState.getValue(),
                                        null,
                                        null,
                                        "Pairing ended. Start pairing again for a new code.",
                                        63
                                ));
                    }
                }
            }
        }
    }

    public PairingTask(Object target, Object params, Object listener, Object extra, byte mode) {
        this.mode = mode;
        this.target = target;
        this.params = params;
        this.listener = listener;
        this.extra = extra;
    }
}
