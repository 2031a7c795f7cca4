package logging

import android.util.Log
import loglevel.LogLevel
import java.util.Locale

/** A part of the app whose log lines carry its own tag; every line goes to android.util.Log. */
open class LogCategory(val tag: String) {

    /** A category of its own under [tag], e.g. for one class. */
    fun tag(tag: String): LogCategory = LogCategory(tag)

    fun info(format: String, vararg args: Any?) {
        write(LogLevel.INFO, String.format(Locale.ROOT, format, *args))
    }

    fun write(level: LogLevel, message: String) {
        Log.println(level.priority, tag, message)
    }

    companion object {
        val DEFAULT = LogCategory("Teldevo")
        val MODEL = LogCategory("Model")
        val JSON = LogCategory("Json")
    }
}

/** The app's logger: its own lines go under the default tag, errors under the given category. */
object Logger : LogCategory(LogCategory.DEFAULT.tag) {

    fun log(category: LogCategory, level: LogLevel, error: Throwable) {
        category.write(level, Log.getStackTraceString(error))
    }

    fun log(format: String, vararg args: Any?) {
        write(LogLevel.DEBUG, String.format(Locale.ROOT, format, *args))
    }
}

/** The root of the category tree, for callers that log through tagged children. */
object Logging {
    val root: LogCategory get() = Logger
}

/** Writes [error] with its stack trace at [level] under [category]'s tag. */
fun log(category: LogCategory, level: LogLevel, error: Throwable) = Logger.log(category, level, error)

@JvmName("logIn")
fun LogCategory.log(level: LogLevel, error: Throwable) = Logger.log(this, level, error)

/** `LogCategory.log(...)`: the default category. */
fun LogCategory.Companion.log(level: LogLevel, error: Throwable) = Logger.log(LogCategory.DEFAULT, level, error)
