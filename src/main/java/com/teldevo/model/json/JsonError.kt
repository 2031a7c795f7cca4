/*
 * Builds a JSON-category ModelError, passing path plus "/segment" and ":detail" when they are
 * non-null; for example "a", "b", null gives "a/b".
 */
package com.teldevo.model.json

import com.teldevo.model.error.ModelError
import errors.ErrorCategories
import errors.ErrorSubcategory
import codes.ErrorCodes

class JsonError(subcategory: ErrorSubcategory, path: String, segment: String?, detail: String?, cause: Throwable? = null) : ModelError(
    ErrorCategories.of(ErrorCodes.JSON),
    subcategory,
    path + (segment?.let { "/$it" } ?: "") + (detail?.let { ":$it" } ?: ""),
    cause
)
