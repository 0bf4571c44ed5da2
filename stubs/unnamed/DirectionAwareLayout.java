// Stand-in for the UI toolkit's layout node that takes its parent's layout direction.
package unnamed;

public class DirectionAwareLayout {
    public LayoutDirectionValue parentLayoutDirection;

    public void setParentLayoutDirection(LayoutDirectionValue direction) {
        this.parentLayoutDirection = direction;
    }
}
