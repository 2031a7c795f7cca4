/*
 * Declares the shared_common error category as a singleton. It exposes eight HtgErrorSubCategory
 * values covering model, permissions, search, tracking, utils, and API communication, invalid
 * response and data processing, each supplied by an ErrorCategoryProperty delegate.
 */
package com.teldevo.shared.common.errors

import errorcategory.ErrorCategory
import errorcategory.ErrorCategoryProperty
import errorcategory.HtgErrorSubCategory

public object CommonErrorCategory : ErrorCategory {

    /**
     * HtgError prints this value, uppercased, in its message prefix when a subcategory belongs to
     * this category.
     */
    override val value: String = "shared_common"

    public val model: HtgErrorSubCategory by ErrorCategoryProperty()

    public val permissions: HtgErrorSubCategory by ErrorCategoryProperty()

    public val search: HtgErrorSubCategory by ErrorCategoryProperty()

    public val tracking: HtgErrorSubCategory by ErrorCategoryProperty()

    public val utils: HtgErrorSubCategory by ErrorCategoryProperty()

    public val apiCommunication: HtgErrorSubCategory by ErrorCategoryProperty()

    public val apiInvalidResponse: HtgErrorSubCategory by ErrorCategoryProperty()

    public val apiDataProcessing: HtgErrorSubCategory by ErrorCategoryProperty()
}
