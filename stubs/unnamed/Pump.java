// Stand-in for a queue pump: items sent to its kotlinx channel are processed one by one while its job (activeJob) runs.
package unnamed;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;

public abstract class Pump {
    public final Channel<Object> queue = ChannelKt.Channel(Channel.UNLIMITED, BufferOverflow.SUSPEND, null);
    public Job activeJob;

    public abstract void process(Object item);
}
