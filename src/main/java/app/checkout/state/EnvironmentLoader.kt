/*
 * Fetches settings over the network and turns them into an Environment. load opens a Ktor-backed
 * session that receives this loader as its input provider, so the session's request input comes
 * from createInput. The fetched AB tests are then filtered by long-tail activity. The platform and
 * application info are overridden by the constructor's values when those differ.
 */
package app.checkout.state

import app.cookies.CookieFactory
import app.cookies.CookieSettings

import app.model.AuthToken
import app.model.LanguageRegion
import app.model.UrlString
import app.model.UserAgent

import app.session.EnvironmentSessionInput
import app.session.InputProvider
import app.session.KtorSessionClient

import app.settings.ApplicationInfo
import app.settings.PlatformInfo
import app.settings.SettingsSource
import app.settings.StoredCookies

import io.ktor.client.engine.HttpClientEngine

class EnvironmentLoader(
    private val baseUrl: UrlString,
    private val userAgent: UserAgent,
    private val appLocale: LanguageRegion?,
    private val platformInfo: PlatformInfo?,
    private val applicationInfo: ApplicationInfo?,
    private val longTailAbValueNames: Set<String>,
    private val activeLongTailAbValueNames: Set<String>,
    private val regionConfig: AuthToken?,
    private val settingsApi: SettingsSource,
    private val httpCookieFactory: CookieFactory,
    private val httpEngine: HttpClientEngine,
    private val deviceRegionResolver: RegionSource,
) : InputProvider {

    override suspend fun createInput(): EnvironmentSessionInput {
        // Cookie settings start from an empty map, so no stored cookies are handed to the factory.
        val httpCookieSettings = CookieSettings(
            baseUrl,
            StoredCookies(0L, emptyMap()),
        )

        return EnvironmentSessionInput(
            baseUrl = baseUrl,
            authToken = regionConfig,
            userAgent = userAgent,
            languageLocale = platformInfo?.platform,
            currencyCode = applicationInfo?.version,
            cookies = httpCookieFactory.create(httpCookieSettings),
        )
    }

    suspend fun load(): Environment {
        val session = KtorSessionClient(this, httpEngine)
        val settings = settingsApi.fetchSettings(appLocale, session)
        val ccEnv = settings.abTests.values
        val remoteAbValueNames = ccEnv.map { it.name }.toSet()
        // Example: remote {a, b, c}, long-tail {b, c} and active {b} give long-tail values {b, c},
        // inactive {c}, and kept names {a, b}.
        val longTailAbValues = remoteAbValueNames intersect longTailAbValueNames
        // Long-tail values are kept only when they are active
        val abValueNamesUsedForCaching = remoteAbValueNames subtract
            (longTailAbValues subtract (longTailAbValues intersect activeLongTailAbValueNames))
        val abValues = settings.abTests.values
        val resolvedAbValues = abValues.filter { it.name in abValueNamesUsedForCaching }.toSet()
        // Replaced only when a platform was given and its platform field differs; otherwise the
        // fetched value stays.
        val settingsTransport = when {
            platformInfo == null -> settings
            settings.platformInfo.platform != platformInfo.platform -> settings.copy(platformInfo = platformInfo)
            else -> settings
        }
        // Applies the same rule to application info, compared by version, on the result of the
        // platform step.
        val settingsTransport2 = when {
            applicationInfo == null -> settingsTransport
            settingsTransport.applicationInfo.version != applicationInfo.version ->
                settingsTransport.copy(applicationInfo = applicationInfo)
            else -> settingsTransport
        }
        val isDefaultRegion = deviceRegionResolver.isDefaultRegion()
        // abValueNames holds every long-tail name the server returned, whether active or not.
        return Environment(
            userAgent = userAgent,
            settingsTransport = settingsTransport2,
            abValues = resolvedAbValues,
            abValueNames = longTailAbValues,
            regionConfig = regionConfig,
            isDefaultRegion = isDefaultRegion,
        )
    }
}
