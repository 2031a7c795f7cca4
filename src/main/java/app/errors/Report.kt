/*
 * Reports a throwable to errors.ErrorReporter under a category, passing the chosen level's text
 * (ERROR by default).
 */
package app.errors

import errors.ErrorReporter
import errors.HtgErrorSubCategory

/** The level an error is reported at. */
enum class PathMatcher(val level: String) {
    WARNING("warning"),
    ERROR("error"),
    CRASH("crash"),
}

fun Throwable.report(category: HtgErrorSubCategory, severity: PathMatcher = PathMatcher.ERROR) =
    ErrorReporter.report(this, category, severity.level)
