// Stand-in for the UI toolkit's ComposeUiNode companion (INSTANCE), whose setters ComposeUiNodeSetters holds.
package unnamed;

public final class ComposeUiNodeCompanion {
    public static final ComposeUiNodeCompanion INSTANCE = new ComposeUiNodeCompanion();
}
