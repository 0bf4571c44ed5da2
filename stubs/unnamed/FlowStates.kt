// Stand-in for the UI toolkit's collectAsState: a flow's latest value as a state that screens read, so a new
// value composes them again.
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

object FlowStates {
    @JvmStatic
    fun collectAsState(composer: Composer, flow: StateFlow<*>): Any? {
        val state = composer.remember(Supplier {
            MutableState(flow.value).also { state -> CoroutineScope(Dispatchers.Unconfined).launch { flow.collect { state.value = it } } }
        }) as MutableState
        return state.value
    }
}
