/*
 * A model error whose category is always the ENVIRONMENT code; callers supply the subcategory and
 * an optional message and cause, and each instance registers itself with ModelRegistry.
 */
package com.teldevo.model.environment

import com.teldevo.model.error.ModelError
import errorcodes.ErrorCodes
import errors.ErrorCategory
import errors.ErrorSubcategory
import registry.ModelRegistry

class EnvironmentError(
        subcategory: ErrorSubcategory,
        message : String? = null,
        cause : Throwable? = null
) : ModelError(ErrorCategory(ErrorCodes.ENVIRONMENT), subcategory, message, cause) {
    init {
        ModelRegistry.register(this)
    }
}
