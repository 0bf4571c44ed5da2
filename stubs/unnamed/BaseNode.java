// Stand-in for the Kotlin runtime's base continuation: the standard library's resume loop runs invokeSuspend, releases each finished node through detach() and resumes its completion.
package unnamed;

import kotlin.coroutines.jvm.internal.BaseContinuationImpl;

public abstract class BaseNode extends BaseContinuationImpl implements Continuation {
    public BaseNode(Continuation completion) {
        super(completion);
    }

    public abstract void detach();

    @Override
    protected void releaseIntercepted() {
        detach();
    }
}
