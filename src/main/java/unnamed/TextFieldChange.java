package unnamed;

import kotlin.Unit;

/** A text field's change (kinds 10 code, 22 host, 25 port): the state takes the new text. */
public final class TextFieldChange implements Function1 {
    public final MutableState state;
    public final byte kind;

    public TextFieldChange(MutableState state, byte kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object text) {
        state.setValue(text);
        return Unit.INSTANCE;
    }
}
