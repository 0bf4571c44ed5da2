// Stand-in for the UI toolkit's column measure policy: children one under the other, spaced by the arrangement.
package unnamed;

public final class hw {
    public final te arrangement;

    public hw(te arrangement) {
        this.arrangement = arrangement;
    }
}
