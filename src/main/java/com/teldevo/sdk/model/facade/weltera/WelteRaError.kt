package com.teldevo.sdk.model.facade.weltera

import modelerror.PlatformInfo
import app.weltera.WelteRaErrorCode
import supportconversationerror.welteRaTag
import com.teldevo.sdk.model.error.ModelError

/**
 * The tag is built from the current platform on construction; only the subcategory is required.
 */
class WelteRaError  constructor(
    subcategory: WelteRaErrorCode,
    message: String? = null,
    cause: Throwable? = null
) : ModelError(welteRaTag(PlatformInfo.platform), subcategory, message, cause)
