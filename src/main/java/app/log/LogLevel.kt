/*
 * Gives loglevel.LogLevel the name LogLevel inside the app.log package.
 */
package app.log

typealias LogLevel = loglevel.LogLevel
