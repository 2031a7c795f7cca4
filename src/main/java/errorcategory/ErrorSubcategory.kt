/*
 * Makes errors.ErrorSubcategory reachable from package errorcategory by its name.
 */
package errorcategory

typealias ErrorSubcategory = errors.ErrorSubcategory
