/*
 * Declares a per-item intrinsic size query and a flexibility flag; intrinsicSizeOf defaults to
 * zero.
 */
package unnamed;

public interface IntrinsicSizeProvider {
    int intrinsicSizeFor(MeasurableItem intrinsicMeasurable, int i);

    default int intrinsicSizeOf(MeasurableItem intrinsicMeasurable, int i) {
        return 0;
    }

    boolean isFlexible();
}
