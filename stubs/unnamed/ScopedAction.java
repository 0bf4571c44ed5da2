// Stand-in for the UI toolkit's modifier element that runs an action in a scope.
package unnamed;

public final class ScopedAction {
    public final Scope scope;
    public final Action action;

    public ScopedAction(Scope scope, Action action) {
        this.scope = scope;
        this.action = action;
    }
}
