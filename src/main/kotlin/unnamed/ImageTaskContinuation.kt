package unnamed

import kotlinx.coroutines.CoroutineScope


// Wraps the captured arguments into a suspend block that runs the task for the given target.
fun buildTaskBlock(
    scope: CoroutineScope,
    state: TaskState,
    options: TaskOptions,
    listener: TaskListener
): suspend (TaskTarget) -> Unit = { target ->
    runTask(target, scope, state, options, listener)
}
