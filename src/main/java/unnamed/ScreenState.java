package unnamed;

/** The TV's now-playing page state: the page data that the page shows, read through StateProjector. */
public final class ScreenState {
    public final MutableState dataState;

    public ScreenState(ScreenData data) {
        dataState = new MutableState(data);
    }

    /** The page data now. */
    public ScreenData snapshot() {
        return (ScreenData) dataState.getValue();
    }
}
