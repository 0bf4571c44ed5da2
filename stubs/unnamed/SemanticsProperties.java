// Stand-in for the UI toolkit's SemanticsProperties keys that the files use.
package unnamed;

/**
 * Keys here carry only a name; the toolkit's keys also carry a merge policy.
 */
public final class SemanticsProperties {
    public static final SemanticsPropertyKey INDEX_FOR_KEY = new SemanticsPropertyKey("IndexForKey");
    public static final SemanticsPropertyKey VERTICAL_SCROLL_AXIS_RANGE = new SemanticsPropertyKey("VerticalScrollAxisRange");
    public static final SemanticsPropertyKey HORIZONTAL_SCROLL_AXIS_RANGE = new SemanticsPropertyKey("HorizontalScrollAxisRange");
    public static final SemanticsPropertyKey COLLECTION_INFO = new SemanticsPropertyKey("CollectionInfo");
    public static final SemanticsPropertyKey IS_TRAVERSAL_GROUP = new SemanticsPropertyKey("IsTraversalGroup");
}
