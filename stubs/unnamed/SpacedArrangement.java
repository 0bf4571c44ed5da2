// Stand-in for the UI toolkit's spaced arrangement: children spaced by space dp, aligned by alignment.
package unnamed;

public final class SpacedArrangement {
    public final float space;
    public final StartAlignment alignment;

    public SpacedArrangement(float space, StartAlignment alignment) {
        this.space = space;
        this.alignment = alignment;
    }
}
