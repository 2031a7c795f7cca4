/*
 * Converts millisecond offsets from midnight into TimeOfDay and reads them from JSON, where each
 * value is a string of seconds. readTime rewraps a range PlatformError as a JsonError with the
 * path, and readTimeOrNull logs that error and returns null.
 */
package app.model

import com.teldevo.sdk.model.json.JsonError
import com.teldevo.sdk.model.platform.PlatformError
import logging.LogCategory
import logging.Logger
import severity.LogLevel
import json.JsonErrorCode
import json.JsonReader

internal fun TimeOfDay.Companion.fromMillis(millis: Long): TimeOfDay {
    // Accepts 0 through 86,400,000 inclusive; the upper end maps to 00:00.
    if (millis < 0 || millis > 1000 * 60 * 60 * 24) {
        throw PlatformError(
            subcategory = AnalyticsErrorCode.invalidValue(),
            message = "Time value in milliseconds is out of range: $millis",
        )
    }

    val seconds = millis / 1000
    val minutes = seconds / 60
    val hours = minutes / 60
    // 45,900,000 ms gives 45,900 s and 12 hours, then (45,900 - 43,200) / 60 = 45 minutes, so the
    // result is 12:45.
    val remainingMinutes = (seconds - hours * 60 * 60) / 60
    return TimeOfDay(
        hour = if (hours == 24L) 0 else hours.toInt(),
        minute = remainingMinutes.toInt(),
    )
}

internal fun JsonReader.readTime(): TimeOfDay {
    // Seconds are scaled to milliseconds, so "3600" becomes 3,600,000, which is 01:00.
    val uTimestamp = this.readString().toLong() * 1000
    return try {
        TimeOfDay.fromMillis(uTimestamp)
    } catch (error: PlatformError) {
        throw JsonError(
            subcategory = JsonErrorCode.invalidValue(),
            path = path(),
            segment = null,
            suffix = uTimestamp.toString(),
            cause = error,
        )
    }
}

internal fun JsonReader.readTimeOrNull(): TimeOfDay? {
    if (isNull()) return null

    return try {
        readTime()
    } catch (error: JsonError) {
        Logger.log(LogCategory.DEFAULT, LogLevel.ERROR, error)
        null
    }
}
