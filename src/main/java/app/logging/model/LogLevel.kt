/*
 * Makes loglevel.LogLevel usable as LogLevel from app.logging.model.
 */
package app.logging.model

typealias LogLevel = loglevel.LogLevel
