// Stand-in for the UI toolkit's composable lambda holder: a key, whether it is tracked, and the block it runs.
package unnamed;

public final class ComposableLambda extends Config implements Callback, Function3 {
    public final int key;
    public final boolean tracked;
    public final Object block;

    public ComposableLambda(int key, boolean tracked, Object block) {
        this.key = key;
        this.tracked = tracked;
        this.block = block;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        ((Composer) composer).startGroup(key);
        try {
            return ((Callback) block).invoke(composer, changed);
        } finally {
            ((Composer) composer).endGroup();
        }
    }

    /** Runs a block that takes a scope first (a row's or a button's content). */
    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        ((Composer) composer).startGroup(key);
        try {
            return ((Function3) block).invoke(scope, composer, changed);
        } finally {
            ((Composer) composer).endGroup();
        }
    }
}
