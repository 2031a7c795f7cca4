/*
 * Session-level model error whose category is fixed to the session code, so callers choose only
 * the subcategory, message and cause.
 */
package com.teldevo.model.session

import json.JsonValue
import com.teldevo.model.error.ModelError
import errorcategory.ErrorCategories
import errorcategory.ErrorSubcategory
import errorcode.ErrorCodes

/**
 * The code and details are kept here and not passed on to ModelError.
 */
class SessionError(
        subcategory: ErrorSubcategory,
        private val code: Int?,
        private val details: JsonValue?,
        message: String?,
        cause: Throwable?
) : ModelError(ErrorCategories.of(ErrorCodes.SESSION), subcategory, message, cause=cause)
