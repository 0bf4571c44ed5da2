// Stand-in for the Kotlin runtime's error helpers: an exhaustive when that matched no branch.
package unnamed;

public final class Errors {
    public static void unreachable() {
        throw new kotlin.NoWhenBranchMatchedException();
    }
}
