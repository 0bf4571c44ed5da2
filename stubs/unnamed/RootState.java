// Stand-in for the UI toolkit's root scheduler: the tasks scheduled on it, in order, and whether one is due.
package unnamed;

import java.util.ArrayList;

public final class RootState {
    public final ArrayList tasks = new ArrayList<>();
    public boolean scheduled;

    public void schedule(Object task) {
        tasks.add(task);
        scheduled = true;
    }
}
