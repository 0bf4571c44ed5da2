// Stand-in for the UI toolkit's text layout that a LayoutFactory builds.
package unnamed;

public class TextLayout {
}
