package unnamed;

import kotlin.Unit;

/** The player controls' pause button (kind 2): runs the pause action, or skips when there is none. */
public final class PauseOrSkipClick implements Supplier {
    public final MutableState pauseAction;
    public final MutableState skipAction;
    public final byte kind;

    public PauseOrSkipClick(MutableState pauseAction, MutableState skipAction, byte kind) {
        this.pauseAction = pauseAction;
        this.skipAction = skipAction;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        MutableState action = pauseAction.getValue() != null ? pauseAction : skipAction;
        if (action.getValue() != null) ((Supplier) action.getValue()).invoke();
        return Unit.INSTANCE;
    }
}
