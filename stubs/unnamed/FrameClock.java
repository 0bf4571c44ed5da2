// Stand-in for the UI toolkit's frame timing of a timed action: frames per step and the duration in ms.
package unnamed;

public final class FrameClock {
    public final int frames;
    public final long durationMs;

    public FrameClock(int frames, long durationMs) {
        this.frames = frames;
        this.durationMs = durationMs;
    }
}
