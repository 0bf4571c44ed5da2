// Stand-in for the UI toolkit's local that provides a range.
package unnamed;

public final class RangeKeys {
    public static final Object key = new Object();
}
