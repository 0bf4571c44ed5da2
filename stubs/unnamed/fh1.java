// Stand-in for kotlin-stdlib's collection-builder helpers under their compiled name.
package unnamed;

public final class fh1 {
    /** Ends a buildList block: the built list. */
    public static xc1 n(xc1 builder) {
        return builder;
    }
}
