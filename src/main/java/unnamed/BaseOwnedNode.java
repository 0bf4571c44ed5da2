/*
 * Adds an owning continuation and a context to BaseNode. detach releases a cancellable job held by
 * the owner, if there is one, and then points owner at CompletedContinuation.INSTANCE.
 */
package unnamed;

public abstract class BaseOwnedNode extends BaseNode {
    public transient Continuation owner;
    public final NodeContext context;

    public BaseOwnedNode(Continuation continuation) {
        this(continuation, continuation != null ? continuation.getContext() : null);
    }

    public BaseOwnedNode(Continuation continuation, NodeContext nodeContext) {
        super(continuation);
        this.context = nodeContext;
    }

    @Override
    public final void detach() {
        Continuation owner = this.owner;
        // Skipped when there is no owner or the node is its own owner; owner is reset below in
        // every case.
        if (owner != null && owner != this) {
            KeyedElement interceptorElement = this.getContext().get(ContextKeys.INTERCEPTOR_KEY);
            interceptorElement.getClass();
            Interceptor interceptor = (Interceptor) interceptorElement;
            JobHolder holder = (JobHolder) owner;
            // Wait until the holder's state is no longer the sentinel
            Object state;
            // Spins on volatile reads until the holder's state leaves Markers.SENTINEL. It then
            // reads the state again and releases it only if it is a CancellableJob.
            do {
                state = UnsafeHolder.UNSAFE.getObjectVolatile(holder, JobHolder.OFFSET);
            } while (state == Markers.SENTINEL);

            Object object = UnsafeHolder.UNSAFE.getObjectVolatile(holder, JobHolder.OFFSET);
            CancellableJob job;
            if (object instanceof CancellableJob) {
                job = (CancellableJob) object;
            } else {
                job = null;
            }

            if (job != null) {
                job.release();
            }
        }
        this.owner = CompletedContinuation.INSTANCE;
    }

    @Override
    public NodeContext getContext() {
        NodeContext context = this.context;
        // getClass() on a null context throws NullPointerException, so a node built from a null
        // continuation fails here.
        context.getClass();
        return context;
    }
}
