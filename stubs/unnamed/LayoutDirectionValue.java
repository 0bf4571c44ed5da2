// Stand-in for the UI toolkit's LayoutDirection.
package unnamed;

public enum LayoutDirectionValue {
    Ltr, Rtl
}
