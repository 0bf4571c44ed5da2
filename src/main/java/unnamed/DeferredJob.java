/*
 * Exposes a coroutine job's finished result: getCompleted reads the current state, then reports an
 * incomplete job, rethrows a stored failure, or unboxes the value.
 */
package unnamed;

public final class DeferredJob extends CoroutineBase implements DeferredResult {
    @Override
    public final Object getCompleted() {
        try {
            Object value = currentState();
            if (value instanceof IncompleteState) {
                Preconditions.illegalState("This job has not completed yet");
                return null;
            }
            if (value instanceof FailedState) {
                throw ((FailedState) value).cause;
            }
            return GeometryUtil.unboxState(value);
        } catch (Throwable thrown) {
            // Any throwable, checked or not, leaves unwrapped, because sneakyThrow's generic cast
            // is erased and needs no throws declaration here.
            throw sneakyThrow(thrown);
        }
    }

    public DeferredJob(ExecutionContext parent, boolean active) {
        super(parent, active);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
