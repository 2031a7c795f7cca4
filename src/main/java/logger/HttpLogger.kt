package logger

import diagnostics.LogSeverity
import io.ktor.client.plugins.logging.Logger as KtorLogger

/** Hands the HTTP client's log lines to the app's logger at [severity], under the "Http" tag. */
class HttpLogger(private val severity: LogSeverity) : KtorLogger {
    private val category = logging.Logging.root.tag("Http")

    override fun log(message: String) {
        category.write(severity, message)
    }
}
