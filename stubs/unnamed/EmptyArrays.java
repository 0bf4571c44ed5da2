// Stand-in for the collections library's shared empty arrays.
package unnamed;

public final class EmptyArrays {
    public static final int[] INTS = new int[0];
}
