// Stand-in for the UI toolkit's marker of no value.
package unnamed;

public final class Empty {
    public static final Empty INSTANCE = new Empty();
}
