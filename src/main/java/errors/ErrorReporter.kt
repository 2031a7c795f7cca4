package errors

import com.teldevo.shared.common.errors.exceptions.CategorizedException
import kotlin.reflect.KProperty

/** One kind of error within [category], named by [key], e.g. SHARED_COMMON / model. */
data class HtgErrorSubCategory(val category: ErrorCategory, val key: String)

/** Gives a category's property the subcategory named after the property. */
class ErrorCategoryProperty {
    operator fun getValue(thisRef: ErrorCategory, property: KProperty<*>): HtgErrorSubCategory =
        HtgErrorSubCategory(thisRef, property.name)
}

typealias ErrorSubCategoryDelegate = ErrorCategoryProperty

/**
 * Reports handled errors: each goes out as a CategorizedException under its category and
 * subcategory, at error level unless told otherwise, and is written to the log.
 */
object ErrorReporter {
    fun report(error: Throwable, category: HtgErrorSubCategory) = report(error, category, "error")

    fun reportError(error: Throwable, category: HtgErrorSubCategory) = report(error, category, "error")

    /** An error of [category] as a whole, reported with the builder's "uncategorized" subcategory. */
    fun report(error: Throwable, category: ErrorCategory) = report(error, category.value, "uncategorized", "error")

    /** [level] is "warning", "error" or "crash". */
    fun report(error: Throwable, category: HtgErrorSubCategory, level: String) =
        report(error, category.category.value, category.key, level)

    private fun report(error: Throwable, category: String, subcategory: String, level: String) {
        CategorizedException.builderFor(error)
            .setLevel(level)
            .setCategoryNames(category, subcategory)
            .report()
    }
}

fun Throwable.report(category: HtgErrorSubCategory) = ErrorReporter.report(this, category)

fun reportError(error: Throwable, category: HtgErrorSubCategory) = ErrorReporter.reportError(error, category)
