package unnamed;

public final class DelegatingRunnable implements Runnable {
    public final byte kind;
    public final DelegatingRunnableOwner owner;

    public DelegatingRunnable(DelegatingRunnableOwner owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        byte mode = this.kind;
        // Kind 0 calls b() and any other kind calls c(). owner.delegate must be a RunnableStepsDelegate.
        DelegatingRunnableOwner owner = this.owner;
        switch (mode) {
            case 0:
                ((RunnableStepsDelegate) owner.delegate).steps.b();
                return;
            default:
                ((RunnableStepsDelegate) owner.delegate).steps.c();
                return;
        }
    }
}
