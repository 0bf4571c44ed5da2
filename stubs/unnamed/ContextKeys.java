// Stand-in for the coroutine context keys the code looks elements up by.
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class ContextKeys {
    public static final CoroutineContext.Key<KeyedElement> INTERCEPTOR_KEY = new CoroutineContext.Key<KeyedElement>() {
    };

    public static final CoroutineContext.Key<DurationScale> DURATION_SCALE = new CoroutineContext.Key<DurationScale>() {
    };
}
