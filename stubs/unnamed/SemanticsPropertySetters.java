// Stand-in for the UI toolkit's semantics property setters: setTraversalGroup marks the node as a traversal group.
package unnamed;

public final class SemanticsPropertySetters {
    public static void setTraversalGroup(SemanticsConfiguration builder) {
        builder.set(SemanticsProperties.IS_TRAVERSAL_GROUP, Boolean.TRUE);
    }
}
