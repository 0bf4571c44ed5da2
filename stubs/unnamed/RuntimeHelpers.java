// Stand-in for the UI toolkit runtime's node updater: applies a setter to the current node.
package unnamed;

public final class RuntimeHelpers {
    public static void applySetter(Callback setter, Composer composer, Object value) {
        setter.invoke(composer.currentNode(), value);
    }
}
