/*
 * Implements QueueBase's low-level field operations with AtomicReferenceFieldUpdater instances
 * supplied by the caller. There is one updater each for a waiter node's thread and next link, and
 * one each for a FutureState's waiters, listeners and value. The put methods use lazySet, an
 * ordered store with no full fence. The cas methods perform a compare-and-set.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicReferenceUpdaters extends QueueBase {
    /**
     * Each updater must target the field on the class passed to the methods below; an object of
     * another class makes the updater throw ClassCastException.
     */
    public final AtomicReferenceFieldUpdater waiterThread;
    public final AtomicReferenceFieldUpdater waiterNext;
    public final AtomicReferenceFieldUpdater waiters;
    public final AtomicReferenceFieldUpdater listeners;
    public final AtomicReferenceFieldUpdater value;

    public AtomicReferenceUpdaters(
            AtomicReferenceFieldUpdater waiterThread,
            AtomicReferenceFieldUpdater waiterNext,
            AtomicReferenceFieldUpdater waiters,
            AtomicReferenceFieldUpdater listeners,
            AtomicReferenceFieldUpdater value) {
        this.waiterThread = waiterThread;
        this.waiterNext = waiterNext;
        this.waiters = waiters;
        this.listeners = listeners;
        this.value = value;
    }

    @Override
    public final void putNext(AtomicReferenceFields heldItem, AtomicReferenceFields replacement) {
        // lazySet gives no promise that other threads see the new link immediately; only the
        // ordering of stores is kept.
        this.waiterNext.lazySet(heldItem, replacement);
    }

    @Override
    public final void putThread(AtomicReferenceFields waiter, Thread thread) {
        this.waiterThread.lazySet(waiter, thread);
    }

    @Override
    public final boolean casListeners(
            FutureState future,
            Listener expected,
            Listener update) {
        // Retries while compareAndSet fails but the field still holds expected, and returns false
        // only once a different value is seen. A true result therefore means this call installed
        // update. casValue and casWaiters follow the same loop.
        while (true) {
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = this.listeners;
            if (atomicReferenceFieldUpdater.compareAndSet(future, expected, update))
                return true;
            if (atomicReferenceFieldUpdater.get(future) != expected)
                return false;
        }
    }

    @Override
    public final boolean casValue(
            FutureState future,
            Object expected,
            Object update) {
        while (true) {
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = this.value;
            if (atomicReferenceFieldUpdater.compareAndSet(future, expected, update))
                return true;
            if (atomicReferenceFieldUpdater.get(future) != expected)
                return false;
        }
    }

    @Override
    public final boolean casWaiters(FutureState future, AtomicReferenceFields expected, AtomicReferenceFields update) {
        while (true) {
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = this.waiters;
            if (atomicReferenceFieldUpdater.compareAndSet(future, expected, update))
                return true;
            if (atomicReferenceFieldUpdater.get(future) != expected)
                return false;
        }
    }
}
