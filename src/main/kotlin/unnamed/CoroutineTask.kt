/*
 * Holds the suspend bodies of four workers: a session request, a starter that waits before running
 * a callback, a stage wrapped in setup and cleanup, and a queue pump.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

suspend fun sessionTask(
    session: Session,
    request: Request,
) {
    val interceptor = session.interceptor
    // When an interceptor is set, its result becomes the outcome directly and the loader is never
    // executed.
    if (interceptor != null) {
        val target = session.prepareRequest(request.data, true)
        val result = interceptor.handle(request.loader, target)
        session.setOutcome(result)
        return
    }
    val target = session.prepareRequest(request.data, false)
    // Both branches resolve content in the response's request context. An error response without
    // content yields a null result.
    val outcome = when (val response = request.loader.execute(target)) {
        is SuccessResponse ->
            SuccessOutcome(Resolver.resolve(response.content, response.request.context), response)
        is ErrorResponse ->
            ErrorOutcome(response.content?.let { Resolver.resolve(it, response.request.context) }, response)
    }
    session.setOutcome(outcome)
}

suspend fun starterTask(
    starter: Starter,
    callback: suspend CoroutineScope.() -> Unit,
    scope: CoroutineScope,
) {
    starter.join()
    callback(scope)
}

suspend fun Stage.stageTask(handler: Handler) {
    try {
        setup?.begin()
        handler.handle(this)
    } finally {
        cleanup?.end()
    }
}

suspend fun Pump.pumpTask(scope: CoroutineScope) {
    try {
        // Runs until the scope is cancelled. receive suspends while the queue is empty.
        while (scope.isActive) process(queue.receive())
    } finally {
        // Resets activeJob on normal exit, on cancellation and on failure.
        activeJob = null
    }
}
