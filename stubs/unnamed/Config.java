// Stand-in for the UI toolkit's composable lambda holder: its key, whether it is tracked, and its block; MapEntry only carries it.
package unnamed;

public class Config {
    public final int key;
    public final boolean tracked;
    public final Object block;

    public Config() {
        this(0, false, null);
    }

    public Config(int key, boolean tracked, Object block) {
        this.key = key;
        this.tracked = tracked;
        this.block = block;
    }
}
