/*
 * Base Activity that lets KeyDispatch.dispatchBeforeHierarchy see every key and shortcut event
 * first. On API 28 and later, whatever is left goes to the stock Activity dispatch. On older
 * releases the method follows its own path: the menu key goes to the action bar by reflection,
 * then the event goes to the window, then to the views registered in UnhandledKeyTracker and their
 * ancestors, and finally KeyEvent.dispatch hands it back to this Activity. It also holds a
 * LifecycleTracker, which is moved to CREATED when state is saved.
 */
package unnamed;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.Window;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.WeakHashMap;

public abstract class KeyEventActivity extends Activity implements Listable {
    public final LifecycleTracker lifecycleRegistry = new LifecycleTracker(this, true);

    @Override // android.app.Activity
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        View decorView = getWindow().getDecorView();
        // When the hook consumes the event, nothing after it runs, not even onUserInteraction.
        if (KeyDispatch.dispatchBeforeHierarchy(decorView, keyEvent)) {
            return true;
        }
        if (Build.VERSION.SDK_INT >= 28) {
            return super.dispatchKeyEvent(keyEvent);
        }
        onUserInteraction();
        Window window = getWindow();
        if (window.hasFeature(Window.FEATURE_ACTION_BAR)) {
            ActionBar actionBar = getActionBar();
            if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_MENU && actionBar != null) {
                // The onMenuKeyEvent lookup runs only once: initialized is set even when the
                // method is missing, so a failed lookup is not retried and cachedMethod stays
                // null.
                if (!ComposeHelpers.initialized) {
                    try {
                        ComposeHelpers.cachedMethod = actionBar.getClass().getMethod("onMenuKeyEvent", KeyEvent.class);
                    } catch (NoSuchMethodException ignored) {
                    }
                    ComposeHelpers.initialized = true;
                }
                Method method = ComposeHelpers.cachedMethod;
                if (method != null) {
                    // A true result consumes the event; a null or false result, or a reflection
                    // failure, falls through to the window.
                    try {
                        Object result = method.invoke(actionBar, keyEvent);
                        if (result != null) {
                            if (((Boolean) result).booleanValue()) {
                                return true;
                            }
                        }
                    } catch (IllegalAccessException | InvocationTargetException ignored) {
                    }
                }
            }
        }
        if (window.superDispatchKeyEvent(keyEvent)) {
            return true;
        }
        View windowDecorView = window.getDecorView();
        if (Build.VERSION.SDK_INT >= 28) {
            KeyEvent.DispatcherState keyDispatcherState = windowDecorView != null ? windowDecorView.getKeyDispatcherState() : null;
            return keyEvent.dispatch(this, keyDispatcherState, this);
        }
        ArrayList trackedViews = UnhandledKeyTracker.listenerViews;
        // One tracker is kept per decor view as a view tag and is created on first use.
        UnhandledKeyTracker tracker = (UnhandledKeyTracker) windowDecorView.getTag(2131296426);
        if (tracker == null) {
            tracker = new UnhandledKeyTracker();
            tracker.viewsWithListeners = null;
            tracker.capturedKeys = null;
            tracker.lastDispatchedEvent = null;
            windowDecorView.setTag(2131296426, tracker);
        }
        // On each key down the set of views to consult is rebuilt: the weak map is cleared and,
        // when any views are registered, each live one and each of its View ancestors is added.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            WeakHashMap<View, Boolean> weakHashMap = tracker.viewsWithListeners;
            if (weakHashMap != null) {
                weakHashMap.clear();
            }
            ArrayList listenerViews = UnhandledKeyTracker.listenerViews;
            if (!listenerViews.isEmpty()) {
                // Locks the shared static list. Walking it backwards lets a cleared weak reference
                // be removed without shifting the indexes still to visit.
                synchronized (listenerViews) {
                    if (tracker.viewsWithListeners == null) {
                        tracker.viewsWithListeners = new WeakHashMap<>();
                    }
                    // Collect each registered view and all of its ancestors
                    for (int i = listenerViews.size() - 1; i >= 0; i--) {
                        ArrayList views = UnhandledKeyTracker.listenerViews;
                        View view = (View) ((WeakReference) views.get(i)).get();
                        if (view == null) {
                            views.remove(i);
                        } else {
                            tracker.viewsWithListeners.put(view, Boolean.TRUE);
                            for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
                                tracker.viewsWithListeners.put((View) parent, Boolean.TRUE);
                            }
                        }
                    }
                }
            }
        }
        View handler = tracker.findHandler(windowDecorView);
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = keyEvent.getKeyCode();
            // Records, per key code, the view that took a non-modifier key down, held weakly so
            // the view can still be collected.
            if (handler != null && !KeyEvent.isModifierKey(keyCode)) {
                SparseArray<WeakReference<View>> sparseArray = tracker.capturedKeys;
                if (sparseArray == null) {
                    sparseArray = new SparseArray<>();
                    tracker.capturedKeys = sparseArray;
                }
                sparseArray.put(keyCode, new WeakReference<>(handler));
            }
        }
        // A handling view consumes the event. Only an unhandled event reaches KeyEvent.dispatch,
        // which calls back into this Activity's key methods.
        if (handler != null) {
            return true;
        }
        return keyEvent.dispatch(this, windowDecorView != null ? windowDecorView.getKeyDispatcherState() : null, this);
    }

    @Override // android.app.Activity
    public final boolean dispatchKeyShortcutEvent(KeyEvent keyEvent) {
        // Shortcuts get the same hook first, then the stock handling.
        if (KeyDispatch.dispatchBeforeHierarchy(getWindow().getDecorView(), keyEvent)) {
            return true;
        }
        return super.dispatchKeyShortcutEvent(keyEvent);
    }

    @Override // android.app.Activity
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        int i = InjectorState.flags;
        // Injection runs after super.onCreate has finished.
        LifecycleInjector.inject(this);
    }

    @Override // android.app.Activity
    public void onSaveInstanceState(Bundle bundle) {
        LifecycleTracker tracker = this.lifecycleRegistry;
        // The tracker is marked CREATED before super saves state, after a main-thread check.
        tracker.checkMainThread("setCurrentState");
        tracker.moveTo(LifecycleState.CREATED);
        super.onSaveInstanceState(bundle);
    }
}
