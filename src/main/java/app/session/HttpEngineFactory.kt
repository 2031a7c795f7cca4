package app.session

import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.cio.CIO

/** The engine the session client sends its requests with. */
object HttpEngineFactory {
    fun create(): HttpClientEngine = CIO.create()
}
