// Stand-in for the UI toolkit's state presenter: whether a value passes the check of a mode.
package unnamed;

public interface d91 {
    boolean P0(z81 value, byte mode);
}
