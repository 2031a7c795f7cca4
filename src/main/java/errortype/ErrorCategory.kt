/*
 * Makes the errors.ErrorCategory interface reachable from package errortype by name.
 */
package errortype

typealias ErrorCategory = errors.ErrorCategory
