// Stand-in for the UI toolkit's MeasureScope: the layout direction children are measured in.
package unnamed;

public interface MeasureScope {
    LayoutDirectionValue getLayoutDirection();
}
