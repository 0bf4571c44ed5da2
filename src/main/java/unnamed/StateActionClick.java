package unnamed;

import kotlin.Unit;

/**
 * Clicks on a state (kinds 27 to 29): kind 27 clears it (the Playlists button drops the chosen playlist); the
 * others run the action that the state holds, when it holds one.
 */
public final class StateActionClick implements rr0 {
    public final fp1 state;
    public final byte kind;

    public StateActionClick(fp1 state, byte kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object a() {
        if (kind == 27) state.setValue(null);
        else if (state.getValue() != null) ((rr0) state.getValue()).a();
        return Unit.INSTANCE;
    }
}
