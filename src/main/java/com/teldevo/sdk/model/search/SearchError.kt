/*
 * Defines a search error as a ModelError whose category is always built by SearchCategoryFactory
 * from PlatformInfo, so callers pass only a subcategory, message and cause.
 */
package com.teldevo.sdk.model.search

import com.teldevo.sdk.model.error.ModelError
import platform.PlatformInfo
import searcherrors.SearchCategoryFactory
import searcherrors.SearchSubCategory

public class SearchError(
    subcategory: SearchSubCategory,
    message: kotlin.String? = null,
    cause: kotlin.Throwable? = null
) : ModelError(
    SearchCategoryFactory.create(PlatformInfo),
    subcategory,
    message,
    cause
)
