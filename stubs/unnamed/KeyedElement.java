// Stand-in for an element of a coroutine context (a Kotlin CoroutineContext.Element).
package unnamed;

public interface KeyedElement extends kotlin.coroutines.CoroutineContext.Element {
}
