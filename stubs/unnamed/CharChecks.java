// Stand-in for kotlin-stdlib's Char.isWhitespace.
package unnamed;

public final class CharChecks {
    public static boolean isWhitespace(char c) {
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }
}
