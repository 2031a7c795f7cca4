/*
 * Fetches settings with a GET to /api/v2/settings through the given HttpClient and parses a
 * successful body into Settings with createSettings, turning any other outcome into
 * EnvironmentError. requestSettings only builds and sends the request, and fetchSettings calls it,
 * so callers can use requestSettings alone to get the raw HttpResponse.
 */
package app.settings

import app.checkout.state.ErrorCodes
import app.http.Parameters
import app.http.RequestMethod
import app.http.RequestOptions
import app.model.LanguageRegion
import app.network.HttpClient
import app.network.HttpFailure
import app.network.HttpResponse
import app.network.HttpResponseParser
import app.network.HttpSuccess
import app.json.JsonParser
import com.teldevo.sdk.model.environment.EnvironmentError

/**
 * A repository for settings API requests.
 */
internal abstract class SettingsRepository : SettingsSource {

    @Throws
    override suspend fun fetchSettings(language: LanguageRegion?, client: HttpClient): Settings {
        val response: HttpResponse = requestSettings(language, client)
        // Any response that is neither HttpSuccess nor HttpFailure reaches the else branch, and
        // its message embeds the response's string form.
        return when (response) {
            is HttpSuccess -> {
                val node = JsonParser.parse(response.body, "/api/v2/settings")
                node.createSettings()
            }
            is HttpFailure -> throw EnvironmentError(
                ErrorCodes.HTTP_FAILURE.code(),
                response.body
            )
            else -> throw EnvironmentError(
                ErrorCodes.UNEXPECTED_RESPONSE.code(),
                "/api/v2/settings:$response"
            )
        }
    }

    suspend fun requestSettings(
        language: LanguageRegion?,
        client: HttpClient
    ): HttpResponse {
        val parameters = Parameters
            .create {
                // With a null language no locale parameter is sent.
                if (language != null) set("locale", language.toString())
            }
        return client.request(
            RequestMethod.GET.value,
            "/api/v2/settings",
            parameters,
            HttpResponseParser.DEFAULT,
            RequestOptions.DEFAULT.create(),
            null
        )
    }

    companion object

}
