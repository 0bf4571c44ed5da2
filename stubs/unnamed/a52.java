// Stand-in for the UI toolkit's PopupProperties: whether the popup takes focus.
package unnamed;

public final class a52 {
    public final boolean focusable;

    public a52(boolean focusable) {
        this.focusable = focusable;
    }
}
