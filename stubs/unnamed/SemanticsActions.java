// Stand-in for the UI toolkit's SemanticsActions keys that the files use.
package unnamed;

public final class SemanticsActions {
    public static final SemanticsPropertyKey f = new SemanticsPropertyKey("ScrollBy");
    public static final SemanticsPropertyKey C = new SemanticsPropertyKey("GetScrollViewportLength");
}
