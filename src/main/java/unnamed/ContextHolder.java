/*
 * Holds a default HolderBinding and a helper that wraps a ScopedValue in a scoped action only when
 * an action is given.
 */
package unnamed;

public abstract class ContextHolder {
    public static final HolderBinding DEFAULT_HOLDER =
            new HolderBinding(new Factory((byte) 26), (byte) 0);

    public static final ScopedValue applyIfNotNull(
            ScopedValue receiver,
            Scope scope,
            Action scopedAction
    ) {
        // A null action returns the receiver itself, unwrapped.
        return scopedAction == null ? receiver : receiver.wrap(new ScopedAction(scope, scopedAction));
    }
}
