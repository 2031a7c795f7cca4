package com.teldevo.sdk.model.facade.consent

import com.teldevo.sdk.model.error.ModelError
import errors.ErrorCategory
import errors.ErrorSubcategory

/**
 * Specialization of [ModelError] for the consent store; callers choose the code, message and cause.
 */
class ConsentError(
    errorCode: ErrorSubcategory,
    message: String? = null,
    cause: Throwable? = null
) : ModelError(ErrorCategory.of("consent"), errorCode, message, cause)
