// Stand-in for the compiled frame block of ZeroAnimator: steps the value toward zero by the time since the last frame (divided by the scale; a zero scale plays the whole spec) and hands the change to the target.
package unnamed;

import kotlin.Unit;

public final class ZeroingFrameStep implements kotlin.jvm.functions.Function1<Long, Unit> {
    public final ZeroAnimator animator;
    public final float scale;
    public final AnimationTarget target;

    public ZeroingFrameStep(ZeroAnimator animator, float scale, AnimationTarget target) {
        this.animator = animator;
        this.scale = scale;
        this.target = target;
    }

    @Override
    public Unit invoke(Long frameTime) {
        ZeroAnimator a = animator;
        SpecFactory.Vectorized spec = a.getMutatorMutex();
        if (a.getLastFrameTime() == Long.MIN_VALUE) a.setLastFrameTime(frameTime);
        float current = a.getVelocity();
        long playTime = scale == 0f ? spec.durationNanos : Math.round((frameTime - a.getLastFrameTime()) / (double) scale);
        float next = spec.valueAt(playTime, current, 0f);
        a.setValue(new FloatVector(spec.velocityAt(playTime, current, 0f)));
        a.setLastFrameTime(frameTime);
        a.setVelocity(next);
        target.onDelta(current - next);
        return Unit.INSTANCE;
    }
}
