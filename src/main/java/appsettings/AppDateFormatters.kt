package appsettings

import environment.EnvironmentSettings
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/** Date and time formats in the user's language and market, as the environment sets them. */
class AppDateFormatters(private val environmentSettings: EnvironmentSettings) {

    /** A date such as "12 Mar 2027". */
    fun dateFormat(): DateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, environmentSettings.locale())

    /** The dates of a calendar entry, with the weekday: "Fri, 12 Mar 2027". */
    fun calendarDateFormat(): SimpleDateFormat = SimpleDateFormat("EEE, d MMM yyyy", environmentSettings.locale())

    /** Day and month: "12 Mar". */
    val shortDateFormat: SimpleDateFormat
        get() = SimpleDateFormat("d MMM", environmentSettings.locale())

    /** Weekday, day, month and year: "Fri, 12 Mar 2027". */
    val longDateFormat: SimpleDateFormat
        get() = SimpleDateFormat("EEE, d MMM yyyy", environmentSettings.locale())

    val dateFormatter: DateTimeFormatter
        get() = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).withLocale(environmentSettings.locale())

    val timeFormatter: DateTimeFormatter
        get() = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT).withLocale(environmentSettings.locale())
}
