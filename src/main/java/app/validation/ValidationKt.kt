/*
 * Adds isValid, which tests a string against a PatternParcelable's pattern.
 */
package app.validation

fun PatternParcelable.isValid(value: String): Boolean = pattern.matches(value)
