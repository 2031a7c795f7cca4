/*
 * Adds a signed day count by round-tripping through epoch days.
 */
package app.model

operator fun CalendarDate.plus(days: Long) =
    CalendarDate.fromEpochDay(toEpochDay() + days)
