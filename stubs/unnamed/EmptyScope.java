// Stand-in for the coroutine library's empty scope: INSTANCE runs in the empty coroutine context.
package unnamed;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;

public final class EmptyScope {
    public static final CoroutineScope INSTANCE = () -> EmptyCoroutineContext.INSTANCE;
}
