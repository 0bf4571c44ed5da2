// Stand-in for the coroutine library's empty scope: b runs in the empty coroutine context.
package unnamed;

import kotlin.coroutines.EmptyCoroutineContext;

public final class lr1 {
    public static final e30 b = () -> EmptyCoroutineContext.INSTANCE;
}
