/*
 * Exposes the errors package's tracking under the reporting package name.
 */
package reporting

typealias ErrorTracking = errors.ErrorTracking
