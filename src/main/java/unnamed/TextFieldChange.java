package unnamed;

import kotlin.Unit;

/** A text field's change (kinds 10 code, 22 host, 25 port): the state takes the new text. */
public final class TextFieldChange implements tr0 {
    public final fp1 state;
    public final byte kind;

    public TextFieldChange(fp1 state, byte kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object b(Object text) {
        state.setValue(text);
        return Unit.INSTANCE;
    }
}
