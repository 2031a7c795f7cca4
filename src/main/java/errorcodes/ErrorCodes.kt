/*
 * Makes errors.ErrorCodes reachable from package errorcodes by its name as well.
 */
package errorcodes

typealias ErrorCodes = errors.ErrorCodes
