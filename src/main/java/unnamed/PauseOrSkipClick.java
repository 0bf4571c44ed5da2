package unnamed;

import kotlin.Unit;

/** The player controls' pause button (kind 2): runs the pause action, or skips when there is none. */
public final class PauseOrSkipClick implements rr0 {
    public final fp1 pauseAction;
    public final fp1 skipAction;
    public final byte kind;

    public PauseOrSkipClick(fp1 pauseAction, fp1 skipAction, byte kind) {
        this.pauseAction = pauseAction;
        this.skipAction = skipAction;
        this.kind = kind;
    }

    @Override
    public Object a() {
        fp1 action = pauseAction.getValue() != null ? pauseAction : skipAction;
        if (action.getValue() != null) ((rr0) action.getValue()).a();
        return Unit.INSTANCE;
    }
}
