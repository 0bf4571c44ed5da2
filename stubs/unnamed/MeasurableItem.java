// Stand-in for the UI toolkit's intrinsic measurable, handed to an IntrinsicSizeProvider.
package unnamed;

public interface MeasurableItem {
}
