package app.session

import app.model.AuthToken
import app.model.LanguageRegion
import model.SessionCookie
import app.model.UrlString
import app.model.UserAgent

/**
 * Resolved session input for a single request.
 *
 * @property baseUrl Base URL the request is routed against.
 * @property authToken Optional auth token forwarded as a request header when present.
 * @property userAgent Custom user agent header payload.
 * @property languageLocale Resolved language region for locale-specific query parameters.
 * @property currencyCode Optional currency code applied to "c" query parameter.
 * @property cookies Cookie snapshot forwarded alongside the request.
 */
public data class EnvironmentSessionInput(
    public val baseUrl: UrlString,
    public val authToken: AuthToken?,
    public val userAgent: UserAgent,
    public val languageLocale: LanguageRegion?,
    public val currencyCode: String?,
    public val cookies: List<SessionCookie>,
)
