// Stand-in for the coroutine library's CoroutineScope under its short name.
package unnamed;

public interface e30 extends kotlinx.coroutines.CoroutineScope {
}
