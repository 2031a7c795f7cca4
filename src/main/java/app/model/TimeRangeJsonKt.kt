/*
 * Reads check-in and check-out time ranges as pairs of named time fields in a JSON object. The
 * result is null when the object is JSON null, when both times are missing or invalid, or when a
 * JsonError escapes.
 */
package app.model

import com.teldevo.sdk.model.json.JsonError
import logging.LogCategory
import logging.Logger
import severity.LogLevel
import json.JsonReader

internal fun JsonReader.readCheckInTimeRange(): TimeRange? =
    readTimeRange("checkInTimeFrom", "checkInTimeTo")

internal fun JsonReader.readCheckOutTimeRange(): TimeRange? =
    readTimeRange("checkOutTimeFrom", "checkOutTimeTo")

private fun JsonReader.readTimeRange(fromTime: String, toTime: String): TimeRange? {
    if (isNull()) return null

    return try {
        val fromTimeResult = field(fromTime).readTimeOrNull()
        val toTimeResult = field(toTime).readTimeOrNull()

        when {
            // One present time is enough to build a range; the other time stays null.
            fromTimeResult != null || toTimeResult != null ->
                TimeRange(
                    startTime = fromTimeResult,
                    endTime = toTimeResult,
                )

            else ->
                null
        }
    } catch (error: JsonError) {
        Logger.log(LogCategory.DEFAULT, LogLevel.ERROR, error)

        null
    }
}
