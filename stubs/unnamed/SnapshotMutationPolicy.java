// Stand-in for the UI toolkit runtime's SnapshotMutationPolicy: whether two values count as the same.
package unnamed;

public interface SnapshotMutationPolicy {
    boolean equivalent(Object a, Object b);
}
