// Stand-in for the coroutines library's state-flow class under its compiled name: a MutableStateFlow
// (handed on to kotlinx.coroutines) with the updateState call that Java uses.
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

class StateCell<T>(initial: T) : MutableStateFlow<T> by MutableStateFlow(initial) {
    /** Sets [newValue] when the value is [expected], or always when [expected] is null. */
    @Suppress("UNCHECKED_CAST")
    fun update(expected: Any?, newValue: T): Boolean =
        if (expected == null) { value = newValue; true } else compareAndSet(expected as T, newValue)
}
