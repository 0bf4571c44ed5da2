package unnamed;

public final class SuspendingContinuation extends BaseOwnedNode {
	public final ContinuationRunner runner;
	public int state;
	public Object result;

	public SuspendingContinuation(ContinuationRunner runner, BaseOwnedNode completion) {
		super(completion);
		this.runner = runner;
	}

	@Override
	public Object invokeSuspend(Object result) {
		this.result = result;
		// The sign bit of state is set before this object is handed to runner, whose result is
		// returned.
		this.state |= Integer.MIN_VALUE;
		return this.runner.resume(null, this);
	}
}
