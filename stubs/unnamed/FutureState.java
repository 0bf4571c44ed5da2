// Stand-in for the future library's future: the volatile value, listener stack and waiter stack its helper updates.
package unnamed;

public class FutureState {
    public volatile Object value;
    public volatile Listener listeners;
    public volatile AtomicReferenceFields waiters;
}
