// Stand-in for the UI toolkit's on-positioned dispatcher: dispatch calls the callbacks waiting for positions, once each.
package unnamed;

import java.util.ArrayList;

public final class PositionDispatcher {
    public final ArrayList<Supplier> callbacks = new ArrayList<>();
    public Object pendingDispatch;

    public void dispatch() {
        ArrayList<Supplier> waiting = new ArrayList<>(callbacks);
        callbacks.clear();
        for (Supplier callback : waiting) callback.invoke();
    }
}
