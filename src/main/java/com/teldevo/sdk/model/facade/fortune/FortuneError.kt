/*
 * Error type whose category is PathMatcher.source for the current platform; subcategory, message
 * and cause go straight to ModelError, and message and cause default to null.
 */
package com.teldevo.sdk.model.facade.fortune

import fortuneerror.ErrorSubcategory
import fortuneerror.PathMatcher
import modelerror.PlatformInfo
import com.teldevo.sdk.model.error.ModelError

class FortuneError  constructor(
    subcategory: ErrorSubcategory,
    message: String? = null,
    cause: Throwable? = null
) : ModelError(PathMatcher.source(PlatformInfo.platform), subcategory, message, cause)
