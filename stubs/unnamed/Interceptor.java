// Stand-in for a continuation interceptor: the context element found under ContextKeys.INTERCEPTOR_KEY.
package unnamed;

import kotlin.coroutines.AbstractCoroutineContextElement;

public class Interceptor extends AbstractCoroutineContextElement implements KeyedElement {
    public Interceptor() {
        super(ContextKeys.INTERCEPTOR_KEY);
    }
}
