// Stand-in for Kotlin's copyInto on int arrays; hands on to System.arraycopy.
package unnamed;

public final class ArrayUtil {
    public static void copyRange(int destinationOffset, int startIndex, int endIndex, int[] source, int[] destination) {
        System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex);
    }
}
