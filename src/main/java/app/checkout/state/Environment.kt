package app.checkout.state

import app.cookies.CookieFactory
import app.model.AuthToken
import app.model.UserAgent
import app.overrides.AbValueStore
import app.settings.AbValue
import app.settings.RemoteApi
import app.settings.RemoteConfigSource
import app.settings.Settings
import app.settings.UrlCollection
import app.settings.SettingsSource
import io.ktor.client.engine.HttpClientEngine

/**
 * The app's environment: the user agent, the backend's settings, the active A/B values, the
 * long-tail A/B names the backend knows and the auth token.
 */
data class Environment(
    val userAgent: UserAgent,
    val settingsTransport: Settings,
    val abValues: Set<AbValue>,
    val abValueNames: Set<String>,
    val regionConfig: AuthToken?,
    val isDefaultRegion: Boolean,
) {
    val settings: Settings get() = settingsTransport

    /** The backend's URLs. */
    fun apiConfig(): UrlCollection = settingsTransport.urls
}

/** Whatever holds the current environment. */
typealias EnvironmentProvider = Stateful

typealias EnvironmentHolder = Stateful

/** A loaded environment with the services it was loaded with. */
class EnvironmentSetup(
    val environment: Environment,
    val abValueStore: AbValueStore,
    val settingsSource: SettingsSource,
    val remoteConfigSource: RemoteConfigSource,
    val remoteApi: RemoteApi,
    val settingsRepository: SettingsSource,
    val recaptchaDetector: StringMatcher,
    val httpCookieFactory: CookieFactory,
    val httpEngine: HttpClientEngine,
) : Stateful {
    override fun getState(): Environment = environment
}

/** Tells whether the device is in its default region. */
interface RegionSource {
    fun isDefaultRegion(): Boolean
}
