// Stand-in for the coroutine library's failed completion state: the cause the job finished with.
package unnamed;

public final class FailedState {
    public final Throwable cause;

    public FailedState(Throwable cause) {
        this.cause = cause;
    }
}
