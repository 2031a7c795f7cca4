/*
 * Internal error type whose category is the welteRaTag extension called on the current platform,
 * with a WelteRaErrorCode as its subcategory.
 */
package com.teldevo.sdk.model.facade.weltera

import modelerror.PlatformInfo
import app.weltera.WelteRaErrorCode
import app.weltera.welteRaTag
import com.teldevo.sdk.model.error.ModelError

internal class WelteRaError  constructor(
    code: WelteRaErrorCode,
    message: String? = null,
    cause: Throwable? = null
) : ModelError(PlatformInfo.platform.welteRaTag(), code, message, cause)
