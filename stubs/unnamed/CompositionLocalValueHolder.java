// Stand-in for the UI toolkit runtime's state slot type that a ResultMapper resolves.
package unnamed;

public interface CompositionLocalValueHolder {
}
