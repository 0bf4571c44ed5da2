// Stand-in for the compiled frame blocks told apart by a kind byte: kind 13 hands ZeroAnimator's remaining value to the target and sets it to zero.
package unnamed;

import kotlin.Unit;

public final class MergedLambda implements kotlin.jvm.functions.Function1<Long, Unit> {
    public final ZeroAnimator animator;
    public final AnimationTarget target;
    public final byte kind;

    public MergedLambda(ZeroAnimator animator, AnimationTarget target, byte kind) {
        this.animator = animator;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Long frameTime) {
        target.onDelta(animator.getVelocity());
        animator.setVelocity(0f);
        return Unit.INSTANCE;
    }
}
