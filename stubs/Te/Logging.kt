// Stands in for ktor-client's Logging plugin (io.ktor.client.plugins.logging) under the renamed package `Te`.
package Te

import Me.InstallablePlugin
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging

typealias b_2 = LogLevel

/** Logging. */
object g_2 {
    /** Logging.Config. */
    class b_2(private val config: Logging.Config) {
        /** logger. */
        fun f(logger: Logger) {
            config.logger = logger
        }

        /** level. */
        fun e(level: LogLevel) {
            config.level = level
        }
    }

    /** The plugin. */
    val e_3 = InstallablePlugin(Logging) { config: Logging.Config -> b_2(config) }
}
