package com.teldevo.sdk.error

import errors.ErrorCategory
import errors.ErrorSubcategory

/** Base of the SDK's errors: unchecked, carrying the category and subcategory it was raised under. */
open class SdkError(
    val category: ErrorCategory?,
    val subcategory: ErrorSubcategory?,
    message: String?,
    cause: Throwable?
) : RuntimeException(message, cause)
