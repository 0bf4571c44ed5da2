package unnamed;

public final class PairingContinuation extends BaseOwnedNode {
    public int label;
    public Object result;
    public SavedFrame frame;
    public SavedScope scope;
    public final ResumableOwner resumable;

    public PairingContinuation(ResumableOwner resumable, BaseOwnedNode completion) {
        super(completion);
        this.resumable = resumable;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Stores the resumed value and sets label's sign bit before passing this object back to
        // resumable.resume.
        this.label |= Integer.MIN_VALUE;
        return this.resumable.resume(this);
    }
}
