// Stand-in for the UI toolkit runtime's mutation policies: STRUCTURAL_EQUALITY is structural equality.
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class MutationPolicies {
    public static final SnapshotMutationPolicy STRUCTURAL_EQUALITY = Intrinsics::areEqual;
}
