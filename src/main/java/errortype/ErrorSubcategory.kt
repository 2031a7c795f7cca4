/*
 * Makes errors.ErrorSubcategory reachable from package errortype by its name.
 */
package errortype

typealias ErrorSubcategory = errors.ErrorSubcategory
