/*
 * Abstract error type that passes its category, subcategory, message and cause straight to
 * SdkError.
 */
package com.teldevo.model.error

import com.teldevo.sdk.error.SdkError
import errors.ErrorCategory
import errors.ErrorSubcategory

abstract class ModelError(
    category: ErrorCategory?,
    subcategory: ErrorSubcategory?,
    message: String?,
    cause: Throwable?
) : SdkError(category, subcategory, message, cause)
