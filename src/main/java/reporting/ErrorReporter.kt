/*
 * Exposes the errors package's reporter under the reporting package name.
 */
package reporting

typealias ErrorReporter = errors.ErrorReporter
