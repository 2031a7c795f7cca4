/*
 * Makes the errors.ErrorCategory interface reachable from package errorcategory as well.
 */
package errorcategory

typealias ErrorCategory = errors.ErrorCategory
