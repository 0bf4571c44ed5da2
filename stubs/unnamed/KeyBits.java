// Stand-in for the UI toolkit's Key value class equality: two keys (key codes in the upper 32 bits) are the same when their longs are.
package unnamed;

public final class KeyBits {
    public static boolean sameKey(long key, long other) {
        return key == other;
    }
}
