// Stand-in for WorkManager's enqueue: records the unique work (by worker kind) with its policy in the app's work store; KEEP leaves an already enqueued record.
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class WorkScheduler {
    public static final String DEFAULT_POLICY = "KEEP";
    public static final String STORE = "work_scheduler";

    public static void enqueue(Context context, WarmupAction work, String policy, boolean expedited) {
        SharedPreferences store = context.getSharedPreferences(STORE, Context.MODE_PRIVATE);
        String name = "work_" + work.kind;
        if (DEFAULT_POLICY.equals(policy) && store.contains(name)) {
            return;
        }
        store.edit().putString(name, policy + (expedited ? ",expedited" : "")).commit();
    }
}
