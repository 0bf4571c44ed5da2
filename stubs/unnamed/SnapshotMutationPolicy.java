// Stand-in for the UI toolkit runtime's SnapshotMutationPolicy: whether two values count as the same.
package unnamed;

public interface SnapshotMutationPolicy {
    boolean a(Object a, Object b);
}
