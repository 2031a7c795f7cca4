/*
 * Platform error whose category is the current platform's platformContext and whose subcategory is
 * an AnalyticsErrorCode; the arguments go to ModelError by name.
 */
package com.teldevo.sdk.model.platform

import modelerror.PlatformInfo
import app.model.AnalyticsErrorCode
import app.model.platformContext
import com.teldevo.sdk.model.error.ModelError

class PlatformError  constructor(
    subcategory: AnalyticsErrorCode,
    message: String? = null,
    cause: Throwable? = null
) : ModelError(
    category = PlatformInfo.platform.platformContext,
    subcategory = subcategory,
    message = message,
    cause = cause
)
