// Stand-in for the UI toolkit's ComposeUiNode companion (c), whose setters ComposeUiNodeSetters holds.
package unnamed;

public final class ComposeUiNodeCompanion {
    public static final ComposeUiNodeCompanion c = new ComposeUiNodeCompanion();
}
