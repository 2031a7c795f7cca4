package app.model

import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

// Formats the given date, or the current time when no date is set
fun FormattedDate.formatDate() = (iso8601Date
    ?.let { ZonedDateTime.parse(it, DateTimeFormatter.ISO_DATE_TIME.withZone(ZoneId.of(timeZone))) }
    ?: ZonedDateTime.now())
    .format(DateTimeFormatter.ofPattern(format).withZone(ZoneId.of(timeZone)))
