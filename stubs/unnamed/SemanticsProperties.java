// Stand-in for the UI toolkit's SemanticsProperties keys that the files use.
package unnamed;

public final class SemanticsProperties {
    public static final SemanticsPropertyKey R = new SemanticsPropertyKey("IndexForKey");
    public static final SemanticsPropertyKey x = new SemanticsPropertyKey("VerticalScrollAxisRange");
    public static final SemanticsPropertyKey w = new SemanticsPropertyKey("HorizontalScrollAxisRange");
    public static final SemanticsPropertyKey f = new SemanticsPropertyKey("CollectionInfo");
    public static final SemanticsPropertyKey isTraversalGroup = new SemanticsPropertyKey("IsTraversalGroup");
}
