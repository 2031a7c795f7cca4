/*
 * Today's date in the device's default time zone, with a one-based month.
 */
package app.model

import java.util.Calendar

fun CalendarDate.Companion.today() = Calendar.getInstance()
  .let { CalendarDate(it[Calendar.YEAR], it[Calendar.MONTH] + 1, it[Calendar.DAY_OF_MONTH]) }
