// Stand-in for kotlin-stdlib's array extensions.
package unnamed;

import java.util.Arrays;

public final class ArrayUtil {
    /** A new array: the first, then the second. */
    public static byte[] plus(byte[] first, byte[] second) {
        byte[] result = Arrays.copyOf(first, first.length + second.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }

    /** joinToString with no separator, each byte through the format function. */
    public static String joinToString(byte[] bytes, ByteFormatFunction format) {
        StringBuilder text = new StringBuilder();
        for (byte b : bytes) text.append(format.invoke(b));
        return text.toString();
    }

    /** The array as a fixed-size list. */
    public static java.util.Collection collectionOf(Object[] items) {
        return Arrays.asList(items);
    }

    /** copyInto: source[startIndex, endIndex) into destination at destinationOffset. */
    public static void copyRange(int destinationOffset, int startIndex, int endIndex, int[] source, int[] destination) {
        System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex);
    }

    /** The first element; an empty array throws. */
    public static Object first(Object[] items) {
        if (items.length == 0) throw new java.util.NoSuchElementException("Array is empty.");
        return items[0];
    }
}
