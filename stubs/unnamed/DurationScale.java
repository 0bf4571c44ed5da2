// Stand-in for the UI toolkit's MotionDurationScale: a context element scaling animation durations (0 finishes them at once).
package unnamed;

import kotlin.coroutines.CoroutineContext;

public interface DurationScale extends CoroutineContext.Element {
    float scale();
}
