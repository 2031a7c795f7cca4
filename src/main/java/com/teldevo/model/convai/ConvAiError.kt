/*
 * Model error fixed to the category built from ErrorCodes.convai; callers pass only the
 * subcategory, and the message and cause default to null.
 */
package com.teldevo.model.convai

import com.teldevo.model.error.ModelError
import errorcode.ErrorCodes
import errortype.ErrorCategory
import errortype.ErrorSubcategory
import registry.ModelRegistry

class ConvAiError(
    subcategory: ErrorSubcategory,
    message: String? = null,
    cause: Throwable? = null
) : ModelError(ErrorCategory.of(ErrorCodes.convai), subcategory, message, cause) {
    init {
        ModelRegistry.register(this)
    }
}
