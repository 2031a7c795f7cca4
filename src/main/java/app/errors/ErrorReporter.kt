/*
 * Exposes errors.ErrorReporter under the app.errors package.
 */
package app.errors

typealias ErrorReporter = errors.ErrorReporter
