package unnamed

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalTime

/** One schedule rule: a playlist played between two times on some weekdays, within optional dates. */
data class ScheduleRule(
    @JvmField val id: String,
    @JvmField val playlistId: String,
    @JvmField val startTime: LocalTime,
    @JvmField val endTime: LocalTime,
    @JvmField val priority: Int,
    @JvmField val weekdays: Set<DayOfWeek>,
    @JvmField val startDate: LocalDate?,
    @JvmField val endDateInclusive: LocalDate?,
    @JvmField val enabled: Boolean,
)
