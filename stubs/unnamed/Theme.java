// Stand-in for the UI toolkit's theme values; defaults gives a fresh default set.
package unnamed;

public final class Theme {
    public static ThemeSpec defaults() {
        return new ThemeSpec();
    }
}
