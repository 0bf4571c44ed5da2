// Stand-in for the future library's atomic helper: the field writes and compare-and-sets a future's waiters, listeners and value go through.
package unnamed;

public abstract class QueueBase {
    public abstract void putNext(AtomicReferenceFields waiter, AtomicReferenceFields next);

    public abstract void putThread(AtomicReferenceFields waiter, Thread thread);

    public abstract boolean casListeners(FutureState future, Listener expected, Listener update);

    public abstract boolean casValue(FutureState future, Object expected, Object update);

    public abstract boolean casWaiters(FutureState future, AtomicReferenceFields expected, AtomicReferenceFields update);
}
