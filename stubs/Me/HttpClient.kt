// Stands in for ktor-client's HttpClient and its configuration (io.ktor.client) under the renamed
// package `Me`; every member hands on to ktor.
package Me

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.HttpClientEngineConfig
import io.ktor.client.plugins.HttpClientPlugin

/** A client plugin with the view its configure block is given of the plugin's config. */
class InstallablePlugin<W, C : Any, P : Any>(
    internal val plugin: HttpClientPlugin<C, P>,
    internal val view: (C) -> W,
)

/** HttpClientConfig. */
class b_2<T : HttpClientEngineConfig>(private val config: HttpClientConfig<T>) {
    /** expectSuccess. */
    fun k(expectSuccess: Boolean) {
        config.expectSuccess = expectSuccess
    }

    /** install(plugin) { configure }. */
    fun <W, C : Any, P : Any> g(plugin: InstallablePlugin<W, C, P>, configure: W.() -> Unit) =
        config.install(plugin.plugin) { plugin.view(this).configure() }
}

/** HttpClient(engine) { block }. */
object c_2 {
    fun a(engine: HttpClientEngine, block: b_2<*>.() -> Unit): HttpClient = HttpClient(engine) { b_2(this).block() }
}
