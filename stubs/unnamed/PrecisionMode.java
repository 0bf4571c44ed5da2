// Stand-in for the image loader's size precision setting.
package unnamed;

public enum PrecisionMode {
    EXACT
}
