// Stand-in for the UI toolkit's ComposeUiNode companion (c), whose setters b3 holds.
package unnamed;

public final class uy {
    public static final uy c = new uy();
}
