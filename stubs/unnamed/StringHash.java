// Stand-in for the compiler's outlined data-class hashCode step for a String field.
package unnamed;

public final class StringHash {
    public static int combine(int hash, int multiplier, String value) {
        return (hash + value.hashCode()) * multiplier;
    }
}
