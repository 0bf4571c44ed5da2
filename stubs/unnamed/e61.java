// Stand-in for the UI toolkit's LayoutDirection.
package unnamed;

public enum e61 {
    Ltr, Rtl
}
