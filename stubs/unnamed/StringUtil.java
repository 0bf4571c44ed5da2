// Stand-in for kotlin-stdlib's substring extensions.
package unnamed;

public final class StringUtil {
    /** substringAfterLast: the text after the last delimiter, else missing. */
    public static String afterLast(String text, char delimiter, String missing) {
        int index = text.lastIndexOf(delimiter);
        return index == -1 ? missing : text.substring(index + 1);
    }
}
