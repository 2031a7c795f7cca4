/*
 * Aliases logging's Logger and LogCategory; both log forms forward to logging.Logger.log.
 */
package app.logging

import loglevel.LogLevel

typealias Logger = logging.Logger

/**
 * The extension and the top-level log would compile to the same JVM signature, so this one is
 * renamed.
 */
@JvmName("logIn")
fun LogCategory.log(level: LogLevel, error: Throwable) = logging.Logger.log(this, level, error)

fun log(category: LogCategory, level: LogLevel, error: Throwable) = logging.Logger.log(category, level, error)

typealias LogCategory = logging.LogCategory
