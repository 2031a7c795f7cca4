/*
 * Describes a date to format: a pattern, a zone ID and an optional ISO-8601 input.
 */
package app.model

data class FormattedDate(val format: String, val timeZone: String = "UTC", val iso8601Date: String? = null)
