// Stand-in for the coroutine library's dispatched continuation: it wraps a continuation and holds, in state (read by OFFSET), its reusable cancellable continuation or SENTINEL while that is claimed.
package unnamed;

public class JobHolder implements Continuation {
    public static final long OFFSET;

    static {
        try {
            OFFSET = UnsafeHolder.UNSAFE.objectFieldOffset(JobHolder.class.getDeclaredField("state"));
        } catch (NoSuchFieldException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public final Continuation delegate;
    public volatile Object state;

    public JobHolder(Continuation delegate) {
        this.delegate = delegate;
    }

    @Override
    public NodeContext getContext() {
        return delegate.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        delegate.resumeWith(result);
    }
}
