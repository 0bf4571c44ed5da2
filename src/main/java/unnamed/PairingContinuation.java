package unnamed;

public final class PairingContinuation extends BaseOwnedNode {
    public int label;
    public Object result;
    public SavedFrame frame;
    public SavedScope scope;
    public final ResumableOwner owner2;

    public PairingContinuation(ResumableOwner owner2, BaseOwnedNode owner1) {
        super(owner1);
        this.owner2 = owner2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Stores the resumed value and sets label's sign bit before passing this object back to
        // owner2.resume.
        this.label |= Integer.MIN_VALUE;
        return this.owner2.resume(this);
    }
}
