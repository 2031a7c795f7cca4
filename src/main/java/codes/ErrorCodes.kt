/*
 * Gives the error codes type a name in this package.
 */
package codes

typealias ErrorCodes = errors.ErrorCodes
