// Stand-in for the UI toolkit's MeasureScope: layout makes the measure result of a size, alignment lines and placement.
package unnamed;

import java.util.Map;

public interface MeasureContext {
    default MeasureOutcome layout(int width, int height, Map alignmentLines, PlacementBlock placement) {
        if ((width & 0xFF000000) != 0 || (height & 0xFF000000) != 0) {
            throw new IllegalStateException("Size(" + width + " x " + height + ") is out of range. Each dimension must be between 0 and 16777215.");
        }
        return new MeasureOutcome(width, height, alignmentLines, placement);
    }
}
