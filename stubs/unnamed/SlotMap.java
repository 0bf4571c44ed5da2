// Stand-in for the collections library's MutableScatterMap of capacity 7: keys and values by slot, and metadata words of eight control bytes (below 0x80 full, 0x80 empty, 0xFF the end sentinel).
package unnamed;

public final class SlotMap {
    public static final int CAPACITY = 7;

    public final Object[] keys = new Object[CAPACITY];
    public final Object[] values = new Object[CAPACITY];
    public final long[] metadata = {0xFF80808080808080L, -1L};

    private int control(int slot) {
        return (int) (metadata[slot >> 3] >>> ((slot & 7) << 3)) & 0xFF;
    }

    /** Sets the value of a key, taking the first empty slot for a new key; a full map throws. */
    public void put(Object key, Object value) {
        int free = -1;
        for (int slot = 0; slot < CAPACITY; slot++) {
            int c = control(slot);
            if (c < 0x80 && keys[slot].equals(key)) {
                values[slot] = value;
                return;
            }
            if (c == 0x80 && free < 0) free = slot;
        }
        if (free < 0) throw new IllegalStateException("SlotMap is full");
        keys[free] = key;
        values[free] = value;
        int shift = (free & 7) << 3;
        metadata[free >> 3] = (metadata[free >> 3] & ~(0xFFL << shift)) | ((long) (key.hashCode() & 0x7F) << shift);
    }
}
