// Stand-in for kotlin-stdlib's text extensions.
package unnamed;

public final class TextUtils {
    /** True when empty or only whitespace. */
    public static boolean isBlank(CharSequence text) {
        for (int i = 0; i < text.length(); i++) {
            if (!CharChecks.isWhitespace(text.charAt(i))) return false;
        }
        return true;
    }

    /** The first n characters, or all of them when shorter. */
    public static String take(String text, int n) {
        if (n < 0) throw new IllegalArgumentException("Requested character count " + n + " is less than zero.");
        return text.substring(0, Math.min(n, text.length()));
    }

    /** The text without leading and trailing whitespace. */
    public static CharSequence trim(String text) {
        int start = 0;
        int end = text.length();
        while (start < end && CharChecks.isWhitespace(text.charAt(start))) start++;
        while (end > start && CharChecks.isWhitespace(text.charAt(end - 1))) end--;
        return text.subSequence(start, end);
    }

    /** The index of the first of the chars at or after start, or -1; hands on to kotlin-stdlib's indexOfAny. */
    public static int indexOfAny(CharSequence text, char[] chars, int start, boolean ignoreCase) {
        return kotlin.text.StringsKt.indexOfAny(text, chars, start, ignoreCase);
    }

    /** The text as a decimal int, or null when it is not one; hands on to kotlin-stdlib's toIntOrNull. */
    public static Integer toIntOrNull(String text) {
        return kotlin.text.StringsKt.toIntOrNull(text);
    }
}
