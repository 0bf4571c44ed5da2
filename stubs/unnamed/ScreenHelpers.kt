// Stand-in for the compiled screen helpers: isTrue reads a boolean state; runBusyTask runs a task in the scope with busy set and
// the message cleared, and puts the task's failure message into the message.
package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

object ScreenHelpers {
    @JvmStatic
    fun isTrue(state: MutableState) = state.value as Boolean

    @JvmStatic
    fun runBusyTask(scope: CoroutineScope, busy: MutableState, message: MutableState, task: suspend CoroutineScope.() -> Any?) {
        busy.value = true
        message.value = null
        scope.launch {
            try {
                task()
            } catch (error: CancellationException) {
                throw error
            } catch (error: Exception) {
                message.value = error.message ?: error.toString()
            } finally {
                busy.value = false
            }
        }
    }
}
