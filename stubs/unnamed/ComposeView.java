// Stand-in for the UI toolkit's ComposeView: a focusable view that composes its content into one scrolling
// column of Android Views when attached, and again on the main looper after a state that screens read is written.
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class ComposeView extends FrameLayout {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final LinearLayout column;
    public final Composer composer;
    private Callback content;
    private boolean scheduled;

    public ComposeView(Context context) {
        super(context);
        ScrollView scroll = new ScrollView(context);
        column = (LinearLayout) UiNodeOps.CONSTRUCTOR.create(context);
        column.setPadding(24, 24, 24, 24);
        scroll.addView(column);
        addView(scroll);
        composer = new Composer(this);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    /** The parent composition is the window's own; none other is kept. */
    public void setParentCompositionContext(Object parent) {
    }

    public void setContent(Callback content) {
        this.content = content;
        if (isAttachedToWindow()) recompose();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A process runs one application: views left by another one are no longer shown.
        Snapshots.observers.removeIf(view -> view.getContext().getApplicationContext() != getContext().getApplicationContext());
        Snapshots.observers.add(this);
        recompose();
        requestFocus();
    }

    @Override
    protected void onDetachedFromWindow() {
        Snapshots.observers.remove(this);
        super.onDetachedFromWindow();
    }

    /** Schedules one pass on the main looper, however many states are written before it runs. */
    void invalidateComposition() {
        synchronized (this) {
            if (scheduled) return;
            scheduled = true;
        }
        main.post(() -> {
            synchronized (this) {
                scheduled = false;
            }
            if (isAttachedToWindow()) recompose();
        });
    }

    public void recompose() {
        if (content != null) composer.compose(column, content);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return composer.dispatchKey(event) || super.dispatchKeyEvent(event);
    }
}
