// Stand-in for a one-time work request: kind names the worker to run.
package unnamed;

public final class WarmupAction {
    public final byte kind;

    public WarmupAction(byte kind) {
        this.kind = kind;
    }
}
