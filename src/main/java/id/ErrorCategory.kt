/*
 * Gives errors.ErrorCategory the name this package's code uses.
 */
package id

typealias ErrorCategory = errors.ErrorCategory
