/*
 * Declares the filters feature's error category, valued "filters", with one subcategory supplied
 * by ErrorCategoryProperty.
 */
package com.teldevo.feature.filters

import errors.ErrorCategory
import errors.ErrorCategoryProperty
import errors.HtgErrorSubCategory

internal object FiltersError : ErrorCategory {
    override val value: String = "filters"

    val filters: HtgErrorSubCategory by ErrorCategoryProperty()
}
