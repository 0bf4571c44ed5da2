// Stand-in for the UI toolkit runtime's reads: current gives the value a node's state holds now; remember keeps a saveable value across passes.
package unnamed;

public final class ComposeRuntime {
    public static Object current(RenderableNode node) {
        return node.state.getValue();
    }

    /** rememberSaveable: the value made by init on the first pass, kept by position across passes; the saver key and inputs are not used here. */
    public static Object remember(Object[] inputs, SettingsKey saver, Supplier init, Composer composer, int changed) {
        return composer.remember(init);
    }
}
