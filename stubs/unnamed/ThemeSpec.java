// Stand-in for the UI toolkit's theme value set (no members called).
package unnamed;

public final class ThemeSpec {
}
