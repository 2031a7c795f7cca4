/*
 * Converts calendar dates to LocalDate or formatted text, and epoch milliseconds to local
 * date-time.
 */
package app.mapping

import app.model.CalendarDate
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

internal fun CalendarDate.toLocalDate(): LocalDate =
    LocalDate.of(this.year, this.month, this.day)

internal fun CalendarDate.format2(formatter: DateTimeFormatter): String =
    formatter.format(toLocalDate())

/**
 * Uses the system default zone, so the same millis give different local times under different zone
 * settings.
 */
internal fun fromEpochMillis(epochMillis: Long): LocalDateTime =
    LocalDateTime.ofInstant(Instant.ofEpochMilli(epochMillis), ZoneId.systemDefault())
