/*
 * Lifecycle callbacks with empty defaults, so implementers override only the events they need.
 */
package unnamed;

public interface LifecycleListener extends StateObserver {
    default void onStart(Listable listable) {
    }

    default void onStop(Listable listable) {
    }

    default void onResume(Listable listable) {
    }

    default void onPause(Listable listable) {
    }
}
