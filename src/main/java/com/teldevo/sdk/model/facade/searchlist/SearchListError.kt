/*
 * Search-list error whose category comes from SourceProvider.source on the current platform;
 * subcategory, message and cause go to ModelError unchanged.
 */
package com.teldevo.sdk.model.facade.searchlist

import modelerror.PlatformInfo
import searchlisterror.ErrorSubcategory
import searchlisterror.SourceProvider
import com.teldevo.sdk.model.error.ModelError

class SearchListError  constructor(
    subcategory: ErrorSubcategory,
    message: String? = null,
    cause: Throwable? = null
) : ModelError(SourceProvider.source(PlatformInfo.platform), subcategory, message, cause)
