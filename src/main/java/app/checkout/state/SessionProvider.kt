/*
 * Fetches the backend's settings through a wrapping HTTP client that records the body of each
 * successful response. After the fetch returns, it stores the last recorded body under the
 * "settings" key, encoded by encodeStoredValue. SettingsProvider does the storing. SessionProvider
 * hooks it into the SettingsRepository fetch by passing the wrapper in place of the caller's
 * client.
 */
package app.checkout.state

import app.codec.encodeStoredValue
import app.model.Client
import app.model.LanguageRegion
import app.network.HttpClient
import app.network.HttpSuccess
import app.settings.Settings
import app.settings.SettingsRepository
import app.storage.Storage
import io.ktor.http.Headers
import io.ktor.http.HttpMethod
import io.ktor.http.Parameters
import transport.RequestBody
import transport.RequestTimeouts
import transport.SessionResponse

/** Keeps the last settings the backend sent, for starts without network. */
class SettingsProvider(private val storage: Storage) {
    fun save(settingsText: String) = storage.write(SETTINGS_KEY, encodeStoredValue(settingsText))

    companion object {
        const val SETTINGS_KEY = "settings"
    }
}

/** Loads the settings for [client] from the backend and keeps each answer that reads as settings. */
internal class SessionProvider(
    val client: Client,
    private val settingsProvider: SettingsProvider,
) : SettingsRepository() {
    override suspend fun fetchSettings(language: LanguageRegion?, client: HttpClient): Settings {
        var body: String? = null
        // Every member is delegated to client, and only request is overridden. Calls made through
        // other members are therefore not recorded.
        val recording = object : HttpClient by client {
            override suspend fun request(
                method: HttpMethod,
                path: String,
                parameters: Parameters,
                body: RequestBody?,
                headers: Headers,
                timeouts: RequestTimeouts?,
            ): SessionResponse = client.request(method, path, parameters, body, headers, timeouts)
                .also { response -> if (response is HttpSuccess) setBody(response.body) }

            private fun setBody(text: String) {
                body = text
            }
        }
        // The body is saved only when the parent fetch returns without throwing and at least one
        // successful response was seen. If there were several successful responses, the last body
        // is the one saved.
        return super.fetchSettings(language, recording).also { body?.let(settingsProvider::save) }
    }
}
