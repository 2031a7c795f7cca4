/*
 * Builds a URL on the environment's API base URL, appending the redirect URL as one encoded path
 * segment. It also adds the language as the uah query parameter.
 */
package app.model

import app.checkout.state.Environment
import io.ktor.http.encodeURLPathPart
import io.ktor.http.URLBuilder
import io.ktor.http.appendPathSegments

internal data class HttpCookieMiddlewareUrlFactory(
    val redirectUrl: UrlString,
    val environment: Environment,
    val powerUserId: PowerUserId?,
) {
    fun buildUrl(): UrlString {
        val urlBuilder = URLBuilder(parseUrl(environment.apiConfig().baseUrl.value))
        urlBuilder.appendPathSegments(redirectUrl.value.encodeURLPathPart())

        urlBuilder.parameters.append("uah", environment.language().value.encodeURLPathPart())
        // fpus is added only when both powerUserId and its value are non-null.
        powerUserId?.value?.let { urlBuilder.parameters.append("fpus", it) }

        return UrlString(urlBuilder.build().toString())
    }
}
