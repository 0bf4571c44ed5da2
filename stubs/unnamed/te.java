// Stand-in for the UI toolkit's spaced arrangement: children spaced by space dp, aligned by alignment.
package unnamed;

public final class te {
    public final float space;
    public final ue0 alignment;

    public te(float space, ue0 alignment) {
        this.space = space;
        this.alignment = alignment;
    }
}
