package unnamed;

public final class SuspendingContinuation extends BaseOwnedNode {
	public final ContinuationRunner owner3;
	public int state;
	public Object result;

	public SuspendingContinuation(ContinuationRunner owner, BaseOwnedNode address) {
		super(address);
		this.owner3 = owner;
	}

	@Override
	public Object invokeSuspend(Object result) {
		this.result = result;
		// The sign bit of state is set before this object is handed to owner3, whose result is
		// returned.
		this.state |= Integer.MIN_VALUE;
		return this.owner3.resume(null, this);
	}
}
