package unnamed;

/** What a schedule write is for; the writer takes it along. */
public interface ScheduleSpec {
}
