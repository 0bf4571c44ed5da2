// Stand-in for the UI toolkit's FontWeight: the weight.
package unnamed;

public final class WeightSpec {
    public final int weight;

    public WeightSpec(int weight) {
        this.weight = weight;
    }
}
