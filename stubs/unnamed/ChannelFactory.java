// Stand-in for the coroutine library's Channel(capacity) factory called with its default-argument mask: hands on to kotlinx Channel.
package unnamed;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;

public final class ChannelFactory {
    // Bit 1 of defaults means the capacity was left out: a rendezvous channel. marker is the compiler's unused slot.
    public static SignalChannel create(int capacity, int defaults, Object marker) {
        return new SignalChannel(ChannelKt.Channel((defaults & 1) != 0 ? Channel.RENDEZVOUS : capacity, BufferOverflow.SUSPEND, null));
    }
}
