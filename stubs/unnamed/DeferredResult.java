// Stand-in for the coroutine library's Deferred: a job whose result is read once it has completed.
package unnamed;

public interface DeferredResult {
    Object getCompleted();
}
