// Stand-in for the UI toolkit's holder of an offset state and the value cached for it.
package unnamed;

public final class OffsetHolder {
    public final ValueState offsetState;
    public final OffsetCache cache;

    public OffsetHolder(ValueState offsetState, OffsetCache cache) {
        this.offsetState = offsetState;
        this.cache = cache;
    }
}
