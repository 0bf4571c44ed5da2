// Stand-in for the UI toolkit's SemanticsActions keys that the files use.
package unnamed;

public final class SemanticsActions {
    public static final SemanticsPropertyKey SCROLL_BY = new SemanticsPropertyKey("ScrollBy");
    public static final SemanticsPropertyKey GET_SCROLL_VIEWPORT_LENGTH = new SemanticsPropertyKey("GetScrollViewportLength");
}
