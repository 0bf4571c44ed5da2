// Stand-in for the image loader's size scale setting.
package unnamed;

public enum SizeScale {
    ORIGINAL
}
