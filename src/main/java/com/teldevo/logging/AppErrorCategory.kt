/*
 * Names the app's error subcategories under the category value "app": some are properties
 * delegated to ErrorCategoryProperty, the others are HtgErrorSubCategory objects built with a
 * fixed name.
 */
package com.teldevo.logging

import errors.ErrorCategory
import errors.ErrorCategoryProperty
import errors.HtgErrorSubCategory

/** The app's own error subcategories, reported under "app". */
object AppErrorCategory : ErrorCategory {
    override val value: String = "app"

    val general by ErrorCategoryProperty()
    val resources by ErrorCategoryProperty()
    val searchLoader by ErrorCategoryProperty()
    val wishList by ErrorCategoryProperty()

    fun general(): HtgErrorSubCategory = general

    fun wishList(): HtgErrorSubCategory = wishList

    /**
     * This builds a new subcategory object on each call, whereas general() and wishList() return
     * the delegated properties.
     */
    fun tracking() = HtgErrorSubCategory(this, "tracking")

    fun filters() = HtgErrorSubCategory(this, "filters")

    fun searchLoading() = HtgErrorSubCategory(this, "searchLoading")

    fun webView() = HtgErrorSubCategory(this, "webView")
}
