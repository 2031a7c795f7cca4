/*
 * Gives loglevel.LogLevel the same name inside app.loglevel.
 */
package app.loglevel

typealias LogLevel = loglevel.LogLevel
