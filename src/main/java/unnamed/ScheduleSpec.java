package unnamed;

/** What a schedule write is for; the writer takes it along. As an animation's step callback, onStep runs after each frame. */
public interface ScheduleSpec {
    void onStep();
}
