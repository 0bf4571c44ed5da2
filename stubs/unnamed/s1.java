// Stand-in for the UI toolkit's AccessibilityAction: an optional label and the action.
package unnamed;

public final class s1 {
    public final String label;
    public final Object action;

    public s1(String label, Object action) {
        this.label = label;
        this.action = action;
    }
}
