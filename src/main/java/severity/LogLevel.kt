/*
 * Lets severity code name loglevel.LogLevel directly; both names denote one type.
 */
package severity

typealias LogLevel = loglevel.LogLevel
