// Stand-in for the UI toolkit's FontStyle value class: the value.
package unnamed;

public final class StyleSpec {
    public final int value;

    public StyleSpec(int value) {
        this.value = value;
    }
}
