/*
 * A ModelError whose category is always the search code from ErrorCodes. The caller supplies only
 * the subcategory and an optional message and cause, and each instance is registered.
 */
package com.teldevo.model.search

import com.teldevo.model.error.ModelError
import errorcodes.ErrorCodes
import id.ErrorCategory
import id.ErrorSubcategory
import registry.ModelRegistry

class SearchError(
    subcategory: ErrorSubcategory,
    message: String? = null,
    cause: Throwable? = null
) : ModelError(
    ErrorCategory.fromCode(ErrorCodes.search),
    subcategory,
    message,
    cause
) {
    init {
        ModelRegistry.register(this)
    }
}
