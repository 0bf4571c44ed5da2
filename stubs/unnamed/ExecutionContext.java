// Stand-in for the coroutine context a job is started in (a Kotlin CoroutineContext).
package unnamed;

public interface ExecutionContext extends kotlin.coroutines.CoroutineContext {
}
