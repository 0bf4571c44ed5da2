// Stand-in for the UI toolkit's semantics property setters: h marks the node as a traversal group.
package unnamed;

public final class SemanticsPropertySetters {
    public static void h(SemanticsConfiguration builder) {
        builder.a(SemanticsProperties.isTraversalGroup, Boolean.TRUE);
    }
}
