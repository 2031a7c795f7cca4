/*
 * Defines the singleton error category "chat", with one subcategory property supplied by a
 * delegate.
 */
package com.teldevo.sfchat

import errors.ErrorCategory
import errors.ErrorSubCategoryDelegate
import errors.HtgErrorSubCategory

object ChatErrorCategory : ErrorCategory {

    override val value: String = "chat"
    val configuration: HtgErrorSubCategory by ErrorSubCategoryDelegate()
}
