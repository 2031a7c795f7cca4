/*
 * Makes loglevel.LogLevel reachable from this package under the name LogSeverity.
 */
package diagnostics

typealias LogSeverity = loglevel.LogLevel
