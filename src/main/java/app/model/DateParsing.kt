/*
 * Turns strict yyyy-MM-dd strings into CalendarDate values. It returns null for plain strings,
 * throws JsonError when reading JSON, and has a variant that logs the error and skips a bad date.
 */
package app.model

import app.json.JsonErrorCode
import app.json.JsonReader
import app.log.LogLevel
import app.logging.Logger
import app.logging.log
import com.teldevo.sdk.model.json.JsonError

private val datePartsPattern = "^([0-9][0-9][0-9][0-9])-([0-9][0-9])-([0-9][0-9])$".toRegex()

fun CalendarDate.Companion.parseDate(value: String): CalendarDate? {
    val parts = datePartsPattern.matchEntire(value)?.groupValues ?: return null
    if (parts.size != 4) return null
    val year = parts[1].toInt()
    val month = parts[2].toInt()
    val day = parts[3].toInt()
    // Year must be positive, month 1..12 and day 1..31, so month 13 passes the pattern but returns
    // null here.
    if (year <= 0 || month !in 1..12 || day !in 1..31) return null
    return CalendarDate(year = year, month = month, day = day)
}

fun JsonReader.readDate(): CalendarDate {
    val value = nextString()
    return CalendarDate.parseDate(value)
        ?: throw JsonError(JsonErrorCode.invalidDate, position, null, value)
}

fun JsonReader.readDateOrNull() = if (nextIsNull()) null else
    try {
        readDate()
    } catch (exception: JsonError) {
        // Only JsonError is caught, so a malformed date is logged and read as null instead of
        // stopping the parse.
        Logger.log(LogLevel.ERROR, exception)
        null
    }
