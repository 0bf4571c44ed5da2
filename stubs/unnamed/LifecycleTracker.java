// Stand-in for the lifecycle library's LifecycleRegistry: its owner's current state, changed on the main thread.
package unnamed;

import android.os.Looper;

public final class LifecycleTracker {
    public final Listable owner;
    public final boolean enforceMainThread;
    public LifecycleState state = LifecycleState.INITIALIZED;

    public LifecycleTracker(Listable owner, boolean enforceMainThread) {
        this.owner = owner;
        this.enforceMainThread = enforceMainThread;
    }

    public void checkMainThread(String method) {
        if (enforceMainThread && Looper.myLooper() != Looper.getMainLooper())
            throw new IllegalStateException("Method " + method + " must be called on the main thread");
    }

    public void moveTo(LifecycleState next) {
        state = next;
    }
}
