/*
 * Makes the subcategory type and its property delegate reachable from errorcategory.
 */
package errorcategory

typealias HtgErrorSubCategory = errors.HtgErrorSubCategory

typealias ErrorCategoryProperty = errors.ErrorCategoryProperty
