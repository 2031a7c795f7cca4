/*
 * Writes reported exceptions under the ErrorReport log tag. Warnings log at WARN, and both errors
 * and crashes log at ERROR.
 */
package reporting

import com.teldevo.shared.common.errors.exceptions.CategorizedException
import loglevel.LogLevel
import logging.LogCategory
import logging.Logging

/** Where every reported CategorizedException ends up: the log, by its level. */
object MainViewModel {
    private val category: LogCategory = Logging.root.tag("ErrorReport")

    @JvmStatic
    fun reportWarning(error: CategorizedException) = write(LogLevel.WARN, error)

    @JvmStatic
    fun reportError(error: CategorizedException) = write(LogLevel.ERROR, error)

    @JvmStatic
    fun reportCrash(error: CategorizedException) = write(LogLevel.ERROR, error)

    private fun write(level: LogLevel, error: CategorizedException) {
        // Each entry gives the message, then the origin method and line, then the stack trace on
        // the next line.
        category.write(level, "${error.message} (at ${error.originMethod}:${error.lineNumber})\n${error.stackTraceText}")
    }
}
