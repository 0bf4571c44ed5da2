// Stand-in for the lifecycle library's ReportFragment.injectIfNeededIn: moves a KeyEventActivity's lifecycle
// tracker along with the activity's own callbacks.
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class LifecycleInjector {
    public static void inject(KeyEventActivity activity) {
        // Moves the state in the plain callbacks, which run inside the activity's own onCreate,
        // onPause and so on, unlike the library's pre- and post-callbacks.
        activity.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            private void move(Activity a, LifecycleState state) {
                ((KeyEventActivity) a).lifecycleRegistry.moveTo(state);
            }

            public void onActivityCreated(Activity a, Bundle saved) {
                move(a, LifecycleState.CREATED);
            }

            public void onActivityStarted(Activity a) {
                move(a, LifecycleState.STARTED);
            }

            public void onActivityResumed(Activity a) {
                move(a, LifecycleState.RESUMED);
            }

            public void onActivityPaused(Activity a) {
                move(a, LifecycleState.STARTED);
            }

            public void onActivityStopped(Activity a) {
                move(a, LifecycleState.CREATED);
            }

            public void onActivitySaveInstanceState(Activity a, Bundle state) {
            }

            public void onActivityDestroyed(Activity a) {
                move(a, LifecycleState.DESTROYED);
            }
        });
    }
}
