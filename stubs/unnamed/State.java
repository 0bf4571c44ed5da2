// Stand-in for the UI toolkit runtime's read-only State: its current value.
package unnamed;

public interface State {
    Object getValue();
}
