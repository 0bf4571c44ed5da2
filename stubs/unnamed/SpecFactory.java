// Stand-in for the UI toolkit's tween AnimationSpec: create (vectorize) gives its float animation, moving linearly to the target over the duration.
package unnamed;

public final class SpecFactory {
    public final long durationMs;

    public SpecFactory(long durationMs) {
        this.durationMs = durationMs;
    }

    public Vectorized create(Function1 converter) {
        return new Vectorized(durationMs * 1_000_000L);
    }

    public static final class Vectorized {
        public final long durationNanos;

        Vectorized(long durationNanos) {
            this.durationNanos = durationNanos;
        }

        public float valueAt(long playTimeNanos, float start, float end) {
            float fraction = durationNanos <= 0 ? 1f : Math.min(1f, Math.max(0f, playTimeNanos / (float) durationNanos));
            return start + (end - start) * fraction;
        }

        /** Units per second; zero once the duration has passed. */
        public float velocityAt(long playTimeNanos, float start, float end) {
            return playTimeNanos >= durationNanos ? 0f : (end - start) * 1e9f / durationNanos;
        }
    }
}
