/*
 * Declares the ui_shared error category with a webView property delegated to
 * ErrorCategoryProperty.
 */
package com.teldevo.ui.shared.composition

import errors.ErrorCategory
import errors.ErrorCategoryProperty

object SharedErrorCategory : ErrorCategory {
    override val value = "ui_shared"

    val webView by ErrorCategoryProperty()
}
