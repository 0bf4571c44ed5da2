// Stand-in for the image loader's marker for a request without data.
package unnamed;

public final class NullData {
    public static final NullData INSTANCE = new NullData();
}
