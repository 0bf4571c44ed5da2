// Stand-in for the compiled disposal lambdas that a kind byte tells apart; kind 2 takes a popup out of its window.
package unnamed;

public final class PopupDisposal implements rr0 {
    public final PopupLayout layout;
    public final byte kind;

    public PopupDisposal(PopupLayout layout, byte kind) {
        this.layout = layout;
        this.kind = kind;
    }

    @Override
    public Object a() {
        layout.x.removeView(layout);
        return kotlin.Unit.INSTANCE;
    }
}
