// Stand-in for the UI toolkit's cache of the value worked out for an offset.
package unnamed;

public final class OffsetCache {
    public Object cachedValue;

    public OffsetCache(Object cachedValue) {
        this.cachedValue = cachedValue;
    }
}
