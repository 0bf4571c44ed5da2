package unnamed;

import kotlin.Unit;

/**
 * Clicks on a state (kinds 27 to 29): kind 27 clears it (the Playlists button drops the chosen playlist); the
 * others run the action that the state holds, when it holds one.
 */
public final class StateActionClick implements Supplier {
    public final MutableState state;
    public final byte kind;

    public StateActionClick(MutableState state, byte kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 27) state.setValue(null);
        else if (state.getValue() != null) ((Supplier) state.getValue()).invoke();
        return Unit.INSTANCE;
    }
}
