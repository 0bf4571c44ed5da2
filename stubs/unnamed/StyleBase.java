// Stand-in for the UI toolkit's vector node base (groups and paths).
package unnamed;

public abstract class StyleBase {
}
