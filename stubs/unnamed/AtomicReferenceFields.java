// Stand-in for the future library's waiter node: a parked thread and the next waiter in the stack.
package unnamed;

public final class AtomicReferenceFields {
    public volatile Thread thread;
    public volatile AtomicReferenceFields next;
}
