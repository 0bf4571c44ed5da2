// Stand-in for the UI toolkit's semantics property setters: h marks the node as a traversal group.
package unnamed;

public final class po2 {
    public static void h(ro2 builder) {
        builder.a(oo2.isTraversalGroup, Boolean.TRUE);
    }
}
