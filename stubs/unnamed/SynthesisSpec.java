// Stand-in for the UI toolkit's FontSynthesis value class: the value.
package unnamed;

public final class SynthesisSpec {
    public final int value;

    public SynthesisSpec(int value) {
        this.value = value;
    }
}
