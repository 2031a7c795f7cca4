/*
 * Makes loglevel.LogLevel usable as LogLevel from app.logging.level.
 */
package app.logging.level

typealias LogLevel = loglevel.LogLevel
