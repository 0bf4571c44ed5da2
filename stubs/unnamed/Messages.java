// Stand-in for the compiler's string concatenation helper: prefix, first value, infix, second value.
package unnamed;

public final class Messages {
    public static String join(int first, int second, String prefix, String infix) {
        return prefix + first + infix + second;
    }
}
