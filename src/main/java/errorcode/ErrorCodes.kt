/*
 * Makes errors.ErrorCodes reachable from package errorcode by its name.
 */
package errorcode

typealias ErrorCodes = errors.ErrorCodes
