/*
 * Exposes errors.ErrorReporter under the app.error package.
 */
package app.error

typealias ErrorReporter = errors.ErrorReporter
