/*
 * Order model error whose category always comes from ErrorCodes.ORDER, so callers pick only the
 * subcategory, message, cause and optional ErrorDetails. Each instance registers with
 * ModelRegistry.
 */
package com.teldevo.model.facade.order

import errors.ErrorCategory
import errors.ErrorDetails
import errors.ErrorSubcategory

import com.teldevo.model.error.ModelError

import registry.ModelRegistry

import codes.ErrorCodes

class OrderError(
    subcategory: ErrorSubcategory,
    message: String? = null,
    cause: Throwable? = null,
    val errorDetails: ErrorDetails? = null
) : ModelError(
    category = ErrorCategory.from(ErrorCodes.ORDER),
    subcategory = subcategory,
    message = message,
    cause = cause
) {
    init {
        ModelRegistry.register(this)
    }
}
