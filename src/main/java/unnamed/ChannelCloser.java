/*
 * Signals closure by sending one Unit value, with non-blocking trySend, on a channel created at
 * construction.
 */
package unnamed;

import kotlin.Unit;

public final class ChannelCloser implements CloseableResource {
    public final SignalChannel channel;

    public ChannelCloser() {
        this.channel = ChannelFactory.create(0, 7, null);
    }

    @Override
    public final void close() {
        channel.trySend(Unit.INSTANCE);
    }
}
