package unnamed;

import java.util.function.BooleanSupplier;
import kotlin.jvm.internal.Ref;

public final class StateCheck implements BooleanSupplier {
    public final StatePresenter presenter;
    public final Ref.ObjectRef holder;
    public final byte mode;

    public StateCheck(StatePresenter presenter, Ref.ObjectRef holder, int mode) {
        this.presenter = presenter;
        this.holder = holder;
        this.mode = (byte) mode;
    }

    /**
     * holder.element is read on each call, so later writes to the holder are seen.
     */
    @Override
    public final boolean getAsBoolean() {
        PresenterState value = (PresenterState) this.holder.element;
        byte mode = this.mode;
        return this.presenter.check(value, mode);
    }
}
