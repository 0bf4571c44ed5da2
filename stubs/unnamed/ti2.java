// Stand-in for the UI toolkit's row measure policy: children side by side, aligned vertically.
package unnamed;

public final class ti2 {
    public final Object arrangement;
    public final ul alignment;

    public ti2(Object arrangement, ul alignment) {
        this.arrangement = arrangement;
        this.alignment = alignment;
    }
}
