// Stand-in for the image loader's task runner: runs the listener for the target in the captured scope's context.
package unnamed

import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope

suspend fun runTask(target: TaskTarget, scope: CoroutineScope, state: TaskState, options: TaskOptions, listener: TaskListener): kotlin.Unit =
    withContext(scope.coroutineContext) { listener.onTask(target, state, options) }
