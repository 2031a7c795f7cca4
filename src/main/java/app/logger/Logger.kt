/*
 * Aliases logging.Logger and adds a category-first log call forwarding to it.
 */
package app.logger

import logging.LogCategory
import loglevel.LogLevel

typealias Logger = logging.Logger

fun LogCategory.log(level: LogLevel, error: Throwable) = logging.Logger.log(this, level, error)
