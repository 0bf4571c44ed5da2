// Stand-in for the image loader's cache options; DEFAULT is the unchanged set.
package unnamed;

public final class CacheOptions {
    public static final CacheOptions DEFAULT = new CacheOptions();
}
