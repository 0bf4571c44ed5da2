// Stand-in for the UI toolkit's rememberComposableLambda and the schedule action's singleton content SAVE_SCHEDULE.
package unnamed;

public final class ComposableLambdas {
    public static final Label SAVE_SCHEDULE = new Label("Save schedule");

    public static ComposableLambda rememberComposableLambda(int key, Object block, Composer composer) {
        return new ComposableLambda(key, true, block);
    }
}
