// Stand-in for the UI toolkit's layout node companion: Z constructs a node.
package unnamed;

public final class w61 {
    public static final NodeFactory Z = UiNodeOps.CONSTRUCTOR;
}
