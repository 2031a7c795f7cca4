package com.teldevo.sdk

import errors.ErrorCategory
import errors.HtgErrorSubCategory

/** The SDK's own error subcategories, reported under "sdk". */
object SdkErrorCategory : ErrorCategory {
    override val value: String = "sdk"

    fun general(): HtgErrorSubCategory = HtgErrorSubCategory(this, "general")
}
