/*
 * Support-conversation list error whose category is SourceProvider.source for the current
 * platform, with an ErrorSubcategory and optional message and cause passed on unchanged.
 */
package com.teldevo.sdk.model.facade.supportconversationlist

import modelerror.PlatformInfo
import com.teldevo.sdk.model.error.ModelError
import supportconversationlisterror.ErrorSubcategory
import supportconversationlisterror.SourceProvider

class WelteRaListError  constructor(
    subcategory: ErrorSubcategory,
    message: String? = null,
    cause: Throwable? = null
) : ModelError(SourceProvider.source(PlatformInfo.platform), subcategory, message, cause)
