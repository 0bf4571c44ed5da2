package unnamed;

public final class DelegatingRunnable implements Runnable {
    public final byte kind;
    public final e11 owner;

    public DelegatingRunnable(e11 owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        byte mode = this.kind;
        // Kind 0 calls b() and any other kind calls c(). owner.j must be a d90.
        e11 owner = this.owner;
        switch (mode) {
            case 0:
                ((d90) owner.j).i.b();
                return;
            default:
                ((d90) owner.j).i.c();
                return;
        }
    }
}
