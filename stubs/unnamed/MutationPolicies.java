// Stand-in for the UI toolkit runtime's mutation policies: y is structural equality.
package unnamed;

public final class MutationPolicies {
    public static final SnapshotMutationPolicy y = GeometryUtil::areEqual;
}
