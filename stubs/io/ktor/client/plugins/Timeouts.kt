// Stands in for ktor-client's HttpTimeout and response-validation helpers (io.ktor.client.plugins)
// under renamed names in that package; every member hands on to ktor.
package io.ktor.client.plugins

import Me.InstallablePlugin

/** HttpTimeout. */
object f_2 {
    /** HttpTimeout.HttpTimeoutCapabilityConfiguration. */
    class a_2(private val config: HttpTimeout.HttpTimeoutCapabilityConfiguration) {
        /** requestTimeoutMillis. */
        fun g(millis: Long?) {
            config.requestTimeoutMillis = millis
        }

        /** connectTimeoutMillis. */
        fun f(millis: Long?) {
            config.connectTimeoutMillis = millis
        }

        /** socketTimeoutMillis. */
        fun h(millis: Long?) {
            config.socketTimeoutMillis = millis
        }
    }

    /** The plugin. */
    val d = InstallablePlugin(HttpTimeout) { config: HttpTimeout.HttpTimeoutCapabilityConfiguration -> a_2(config) }
}

/** HttpRequestBuilder.timeout { block }. */
object g_2 {
    fun e(builder: We.d_2, block: f_2.a_2.() -> Unit) = builder.builder.timeout { f_2.a_2(this).block() }
}

/** HttpRequestBuilder.expectSuccess. */
object c_2 {
    fun f(builder: We.d_2, expectSuccess: Boolean) {
        builder.builder.expectSuccess = expectSuccess
    }
}
