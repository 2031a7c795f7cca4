package logging

import errors.HtgErrorSubCategory

fun Throwable.report(category: HtgErrorSubCategory) = errors.ErrorReporter.report(this, category)
