// Stand-in for the UI toolkit's rememberComposableLambda (B) and the schedule action's singleton content m.
package unnamed;

public final class ComposableLambdas {
    public static final Label m = new Label("Save schedule");

    public static ComposableLambda B(int key, Object block, Composer composer) {
        return new ComposableLambda(key, true, block);
    }
}
