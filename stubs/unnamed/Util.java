// Stand-in for the libraries' number helper: narrows a long to an int.
package unnamed;

public final class Util {
    public static int toInt(long value) {
        return (int) value;
    }
}
