// Stand-in for the UI toolkit's pending change entry: a group of values and the consumer they go to.
package unnamed;

public final class BufferEntry {
    public final Group group;
    public final Consumer consumer;

    public BufferEntry(Group group, Consumer consumer) {
        this.group = group;
        this.consumer = consumer;
    }
}
