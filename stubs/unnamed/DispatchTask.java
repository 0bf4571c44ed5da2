// Stand-in for the compiled dispatch lambdas that a kind byte tells apart; kind 0 dispatches to the listable it holds (only named by its holders).
package unnamed;

public final class DispatchTask {
    public final Object target;
    public final byte kind;

    public DispatchTask(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }
}
