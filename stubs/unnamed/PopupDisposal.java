// Stand-in for the compiled disposal lambdas that a kind byte tells apart; kind 2 takes a popup out of its window.
package unnamed;

public final class PopupDisposal implements Supplier {
    public final PopupLayout layout;
    public final byte kind;

    public PopupDisposal(PopupLayout layout, byte kind) {
        this.layout = layout;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        layout.parentView.removeView(layout);
        return kotlin.Unit.INSTANCE;
    }
}
