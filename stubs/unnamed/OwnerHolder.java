// Stand-in for the UI toolkit's weak reference to a scope's state (hands on to the JDK's WeakReference).
package unnamed;

import java.lang.ref.WeakReference;

public final class OwnerHolder extends WeakReference<ScopeState> {
    public OwnerHolder(ScopeState state) {
        super(state);
    }
}
