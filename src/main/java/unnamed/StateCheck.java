package unnamed;

import java.util.function.BooleanSupplier;

public final class StateCheck implements BooleanSupplier {
    public final StatePresenter presenter;
    public final ad2 holder;
    public final byte mode;

    public StateCheck(StatePresenter presenter, ad2 holder, int mode) {
        this.presenter = presenter;
        this.holder = holder;
        this.mode = (byte) mode;
    }

    /**
     * holder.h is read on each call, so later writes to the holder are seen.
     */
    @Override
    public final boolean getAsBoolean() {
        PresenterState value = (PresenterState) this.holder.h;
        byte mode = this.mode;
        return this.presenter.P0(value, mode);
    }
}
