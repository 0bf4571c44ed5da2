// Stand-in for the UI toolkit's SemanticsProperties keys that the files use.
package unnamed;

public final class oo2 {
    public static final qo2 R = new qo2("IndexForKey");
    public static final qo2 x = new qo2("VerticalScrollAxisRange");
    public static final qo2 w = new qo2("HorizontalScrollAxisRange");
    public static final qo2 f = new qo2("CollectionInfo");
    public static final qo2 isTraversalGroup = new qo2("IsTraversalGroup");
}
