// Stand-in for kotlinx-coroutines' ensureActive on a context; hands on to it.
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class CancellationCheck {
    public static void ensureActive(CoroutineContext context) {
        kotlinx.coroutines.JobKt.ensureActive(context);
    }
}
