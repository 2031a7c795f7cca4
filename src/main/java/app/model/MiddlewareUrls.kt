package app.model

import app.checkout.state.Environment
import io.ktor.http.Url

// What HttpCookieMiddlewareUrlFactory reads: the backend url parsed for ktor's URLBuilder, and the
// language of the environment as its locale tag (e.g. "de_DE").

internal fun parseUrl(value: String): Url = UrlString(value).parseUrl().url

internal fun Environment.language(): LanguageRegion = settings.platformInfo.platform

internal val LanguageRegion.value: String get() = LocaleTag(this).tag
