// Stand-in for a kotlinx Channel as the Java code calls it: trySend hands the element on without waiting.
package unnamed;

import kotlinx.coroutines.channels.Channel;

public final class SignalChannel {
    public final Channel<Object> channel;

    public SignalChannel(Channel<Object> channel) {
        this.channel = channel;
    }

    // Channel.offer is trySend as Java can call it: true when a receiver or buffer took the element.
    public boolean trySend(Object element) {
        return channel.offer(element);
    }
}
