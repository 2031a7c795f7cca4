package com.teldevo.model.error

import errors.ErrorCodes
import errors.ErrorSubcategory

/**
 * Unchecked exception that also carries an error category and subcategory.
 */
abstract class ModelError(
    val category: ErrorCodes,
    val subcategory: ErrorSubcategory,
    message: String?,
    throwable: Throwable?
) : RuntimeException(message, throwable)
