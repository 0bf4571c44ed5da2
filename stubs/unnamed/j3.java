// Stand-in for the compiled disposal lambdas that a kind byte tells apart; kind 2 takes a popup out of its window.
package unnamed;

public final class j3 implements rr0 {
    public final w42 layout;
    public final byte kind;

    public j3(w42 layout, byte kind) {
        this.layout = layout;
        this.kind = kind;
    }

    @Override
    public Object a() {
        layout.x.removeView(layout);
        return kotlin.Unit.INSTANCE;
    }
}
