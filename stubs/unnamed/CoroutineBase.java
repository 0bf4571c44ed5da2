// Stand-in for the coroutine library's coroutine base: a job that is its body's continuation, so the body's result or failure becomes the job's state.
package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public abstract class CoroutineBase implements Continuation<Object> {
    public final ExecutionContext parentContext;
    private volatile Object state;

    public CoroutineBase(ExecutionContext parentContext, boolean active) {
        this.parentContext = parentContext;
        this.state = new IncompleteState(active);
    }

    public final Object currentState() {
        return state;
    }

    @Override
    public CoroutineContext getContext() {
        return parentContext;
    }

    @Override
    public void resumeWith(Object result) {
        try {
            ResultKt.throwOnFailure(result);
        } catch (Throwable cause) {
            state = new FailedState(cause);
            return;
        }
        state = result instanceof IncompleteState ? new IncompleteState.Box((IncompleteState) result) : result;
    }
}
