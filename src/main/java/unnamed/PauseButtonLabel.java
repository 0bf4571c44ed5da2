package unnamed;

/** The pause button's content (kind 0): "Resume" when the key says playback is paused (1), else "Pause". */
public final class PauseButtonLabel implements Function3 {
    public final long key;
    public final byte kind;

    public PauseButtonLabel(long key, byte kind) {
        this.key = key;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        return new Label(key == 1 ? "Resume" : "Pause").invoke(scope, composer, changed);
    }
}
