package dates

import com.teldevo.model.platform.DateYmd
import java.time.LocalDate

/**
 * Days since 1970-01-01. DateYmd accepts day 31 in any month, so the day is added to the first of
 * the month: 2024-02-31 counts as 2024-03-02.
 */
fun DateYmd.toEpochDay(): Long = LocalDate.of(year, month, 1).toEpochDay() + (day - 1)

/**
 * Inverse of toEpochDay: epoch day 0 gives 1970-01-01.
 */
fun DateYmd.Companion.ofEpochDay(epochDay: Long): DateYmd =
    LocalDate.ofEpochDay(epochDay).let { DateYmd(it.year, it.monthValue, it.dayOfMonth) }
