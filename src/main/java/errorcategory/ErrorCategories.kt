/*
 * Makes errors.ErrorCategories reachable from package errorcategory by its name.
 */
package errorcategory

typealias ErrorCategories = errors.ErrorCategories
