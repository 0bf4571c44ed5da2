// Stand-in for the UI toolkit's marker of no value.
package unnamed;

public final class Empty implements fg {
    public static final Empty INSTANCE = new Empty();
}
