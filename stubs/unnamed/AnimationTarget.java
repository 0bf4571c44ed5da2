// Stand-in for the UI toolkit's per-frame delta receiver (the animation's beforeFrame callback).
package unnamed;

public interface AnimationTarget {
    void onDelta(float delta);
}
