/*
 * An error fixed to the category from ErrorCodes.PLATFORM, so callers choose only subcategory,
 * message and cause; each instance registers with ModelRegistry.
 */
package com.teldevo.model.platform

import com.teldevo.model.error.ModelError
import registry.ModelRegistry
import common.ErrorCategories
import common.ErrorSubcategory
import errors.ErrorCodes

class PlatformError(
    subcategory: ErrorSubcategory,
    message: String? = null,
    cause: Throwable? = null
) : ModelError(ErrorCategories.fromCode(ErrorCodes.PLATFORM), subcategory, message, cause) {

    init {
        ModelRegistry.register(this)
    }

}
