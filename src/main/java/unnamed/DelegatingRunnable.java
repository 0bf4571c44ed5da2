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
        // Kind 0 calls b() and any other kind calls c(). owner.j must be a RunnableStepsDelegate.
        DelegatingRunnableOwner owner = this.owner;
        switch (mode) {
            case 0:
                ((RunnableStepsDelegate) owner.j).i.b();
                return;
            default:
                ((RunnableStepsDelegate) owner.j).i.c();
                return;
        }
    }
}
