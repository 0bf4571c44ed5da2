// Stand-in for the UI toolkit's SemanticsActions keys that the files use.
package unnamed;

public final class eo2 {
    public static final qo2 f = new qo2("ScrollBy");
    public static final qo2 C = new qo2("GetScrollViewportLength");
}
