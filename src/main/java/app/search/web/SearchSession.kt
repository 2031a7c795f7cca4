package app.search.web

import app.checkout.state.EnvironmentSetup
import app.cookies.CookieSettings
import app.network.HttpClient
import app.session.EnvironmentSessionInput
import app.session.InputProvider
import app.session.KtorSessionClient
import webservice.SearchWebService

/**
 * Each request of the search API goes to the loaded environment's backend with its user agent,
 * locale, currency and cookies.
 */
class EnvironmentInputProvider(private val setup: EnvironmentSetup) : InputProvider {
    override suspend fun createInput(): EnvironmentSessionInput {
        val environment = setup.environment
        val baseUrl = environment.apiConfig().baseUrl
        return EnvironmentSessionInput(
            baseUrl = baseUrl,
            authToken = environment.regionConfig,
            userAgent = environment.userAgent,
            languageLocale = environment.settings.platformInfo.platform,
            currencyCode = environment.settings.applicationInfo.version,
            cookies = setup.httpCookieFactory.create(CookieSettings(baseUrl, environment.settings.cookies)),
        )
    }
}

/** The app's session client for the loaded environment's backend. */
fun EnvironmentSetup.sessionClient(): HttpClient = KtorSessionClient(EnvironmentInputProvider(this), httpEngine)

/** The search API of the loaded environment, over the app's session client. */
fun EnvironmentSetup.searchWebService(): SearchWebService = SessionSearchWebService(sessionClient())
