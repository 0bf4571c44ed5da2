// Stand-in for the UI toolkit's read-only State: a value read when used.
package unnamed;

public interface ValueState {
    Object getValue();
}
