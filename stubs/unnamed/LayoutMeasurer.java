// Stand-in for the UI toolkit's MeasurePolicy: measures items under packed constraints.
package unnamed;

import java.util.List;

public interface LayoutMeasurer {
    MeasureOutcome measure(MeasureContext scope, List items, long constraints);
}
