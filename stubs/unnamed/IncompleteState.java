// Stand-in for the coroutine library's incomplete job state (new or active), with the box that keeps such a value apart when it is a result.
package unnamed;

public final class IncompleteState {
    public final boolean active;

    public IncompleteState(boolean active) {
        this.active = active;
    }

    public static final class Box {
        public final IncompleteState state;

        public Box(IncompleteState state) {
            this.state = state;
        }
    }
}
