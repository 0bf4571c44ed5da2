// Stand-in for the UI toolkit's Composer companion: a is the marker of no remembered value.
package unnamed;

public final class bz {
    public static final Empty a = Empty.INSTANCE;
}
