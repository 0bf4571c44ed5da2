// Stand-in for the compiler's outlined data-class hashCode step for a long field.
package unnamed;

public final class Hashes {
    /** (hash + the long's hash) times multiplier. */
    public static int mix(int hash, int multiplier, long value) {
        return (hash + Long.hashCode(value)) * multiplier;
    }
}
