// Stand-in for the UI toolkit's applier of changed-state sets: its entries, a lock, and the flag of a drain running.
package unnamed;

public final class SetDrainer {
    public final Object lock = new Object();
    public final ObjectBuffer buffer;
    public boolean draining;

    public SetDrainer(ObjectBuffer buffer) {
        this.buffer = buffer;
    }

    /** Whether, outside a drain, some entry's group holds a value. */
    public boolean hasPending() {
        synchronized (lock) {
            if (draining) return false;
            for (int i = 0; i < buffer.size; i++) {
                Group group = ((BufferEntry) buffer.elements[i]).group;
                for (int slot = 0; slot < group.values.length; slot++) {
                    if ((group.metadata[slot >> 3] >>> ((slot & 7) << 3) & 255) < 128) return true;
                }
            }
            return false;
        }
    }
}
