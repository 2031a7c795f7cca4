package loglevel

import android.util.Log

/** How serious a log line is, with the android.util.Log priority it is written at. */
enum class LogLevel(val priority: Int) {
    DEBUG(Log.DEBUG),
    INFO(Log.INFO),
    WARN(Log.WARN),
    ERROR(Log.ERROR),
}
