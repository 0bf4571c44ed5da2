// Stand-in for the UI toolkit's box measure policy: a is the box's content alignment.
package unnamed;

public final class BoxMeasurePolicy {
    public final BiasAlignment a;

    public BoxMeasurePolicy(BiasAlignment a) {
        this.a = a;
    }
}
