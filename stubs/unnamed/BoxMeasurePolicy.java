// Stand-in for the UI toolkit's box measure policy: alignment is the box's content alignment.
package unnamed;

public final class BoxMeasurePolicy {
    public final BiasAlignment alignment;

    public BoxMeasurePolicy(BiasAlignment alignment) {
        this.alignment = alignment;
    }
}
