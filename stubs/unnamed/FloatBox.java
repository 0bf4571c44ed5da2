// Stand-in for the UI toolkit's Dp value class: one float.
package unnamed;

public final class FloatBox {
    public final float value;

    public FloatBox(float value) {
        this.value = value;
    }
}
