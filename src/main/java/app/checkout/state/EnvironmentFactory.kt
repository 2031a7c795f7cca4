/*
 * Assembles an Environment together with the services used alongside it, in two ways.
 * loadEnvironment fetches settings through an EnvironmentLoader, while loadCachedEnvironment
 * rebuilds the environment from settings already held in storage. Every dependency comes from a
 * provider lambda that defaults to one of the private create functions. Each load call invokes the
 * lambdas again, so by default every call builds new instances. In both paths, values from the AB
 * value store's cached payload take precedence over the constructor's base URL, platform,
 * application and region settings.
 */
package app.checkout.state

import app.codec.decodeStoredValue

import app.cookies.CookieFactory
import app.cookies.DefaultCookieFactory

import app.model.AuthToken
import app.model.Client
import app.model.LanguageRegion
import app.model.UrlString
import app.model.UserAgent
import app.model.defaultUserAgent

import app.overrides.AbValueStore
import app.overrides.AbValueStoreImpl

import app.session.HttpEngineFactory

import app.settings.ApplicationInfo
import app.settings.DefaultSettingsRepository
import app.settings.PlatformInfo
import app.settings.RemoteApi
import app.settings.RemoteApiClient
import app.settings.RemoteConfigSource
import app.settings.SettingsClient
import app.settings.SettingsRepository
import app.settings.SettingsSource
import app.settings.parseSettings

import app.storage.Storage
import app.storage.StorageImpl
import app.storage.platform.StorageContext
import app.storage.platform.StorageFactory

import io.ktor.client.engine.HttpClientEngine

class EnvironmentFactory(
    private val client: Client,
    private val longTailAbValueNames: Set<String>,
    private val activeLongTailAbValueNames: Set<String>?,
    private val baseUrl: UrlString,
    private val appLocale: LanguageRegion?,
    private val platformInfo: PlatformInfo?,
    private val applicationInfo: ApplicationInfo?,
    private val regionConfig: AuthToken?,
    private val deviceLocale: LanguageRegion,
) {
    /**
     * These lambdas run only inside a load call, not at construction, so nothing is built until a
     * load runs.
     */
    private var userAgentProvider: () -> UserAgent = { createUserAgent() }
    private var storageProvider: () -> Storage = { createStorage() }
    private var abValueStoreProvider: () -> AbValueStore = { createAbValueStore() }
    private var settingsSourceProvider: () -> SettingsSource = { createSessionProvider() }
    private var remoteConfigSourceProvider: () -> RemoteConfigSource = { createSettingsClient() }
    private var remoteApiProvider: () -> RemoteApi = { createRemoteApi() }
    private var settingsRepositoryProvider: () -> SettingsRepository = { createSettingsRepository() }
    private var recaptchaDetectorProvider: () -> StringMatcher = { createRecaptchaDetector() }
    private var httpCookieFactoryProvider: () -> CookieFactory = { createCookieFactory() }
    private var httpEngineProvider: () -> HttpClientEngine = { createHttpEngine() }
    private var deviceRegionResolverProvider: () -> RegionSource = { createDeviceInfo() }

    /**
     * Suspends while the loader fetches settings. Storage is not requested directly here; it is
     * reached only through the default session provider factory.
     */
    suspend fun loadEnvironment(): EnvironmentSetup {
        val abValueStore = abValueStoreProvider()
        val userAgent = userAgentProvider()
        val settingsSource = settingsSourceProvider()
        val remoteConfigSource = remoteConfigSourceProvider()
        val remoteApi = remoteApiProvider()
        val settingsRepository = settingsRepositoryProvider()
        val recaptchaDetector = recaptchaDetectorProvider()
        val httpCookieFactory = httpCookieFactoryProvider()
        val httpEngine = httpEngineProvider()
        // A missing payload leaves every cached field null, so each value below falls back to the
        // constructor argument.
        val cachedPayload = abValueStore.get()
        val cachedAbValues = cachedPayload?.abValueNames.orEmpty()
        // Keeps only long-tail names. For example, cached {a}, active {b} and long-tail {a, c}
        // give ({a} ∪ {b}) ∩ {a, c} = {a}.
        val filteredCachedAbValues =
            (cachedAbValues union activeLongTailAbValueNames.orEmpty()) intersect longTailAbValueNames
        val baseUrl2 = cachedPayload?.baseUrl ?: baseUrl
        val platformInfo1 = cachedPayload?.platformInfo ?: platformInfo
        val applicationInfo1 = cachedPayload?.applicationInfo ?: applicationInfo
        val regionConfig1 = cachedPayload?.regionConfig ?: regionConfig

        val environmentLoader = EnvironmentLoader(
            baseUrl = baseUrl2,
            userAgent = userAgent,
            appLocale = appLocale,
            platformInfo = platformInfo1,
            applicationInfo = applicationInfo1,
            longTailAbValueNames = longTailAbValueNames,
            activeLongTailAbValueNames = filteredCachedAbValues,
            regionConfig = regionConfig1,
            settingsApi = settingsSource,
            httpCookieFactory = httpCookieFactory,
            httpEngine = httpEngine,
            deviceRegionResolver = deviceRegionResolverProvider(),
        )
        val environment = environmentLoader.load()
        return EnvironmentSetup(
            environment,
            abValueStore,
            settingsSource,
            remoteConfigSource,
            remoteApi,
            settingsRepository,
            recaptchaDetector,
            httpCookieFactory,
            httpEngine,
        )
    }

    /**
     * Every provider is invoked before storage is read, so even a null result constructs all the
     * dependencies.
     */
    fun loadCachedEnvironment(): EnvironmentHolder? {
        val abValueStore = abValueStoreProvider()
        val storage = storageProvider()
        val userAgent = userAgentProvider()
        val settingsSource = settingsSourceProvider()
        val remoteConfigSource = remoteConfigSourceProvider()
        val remoteApi = remoteApiProvider()
        val settingsRepository = settingsRepositoryProvider()
        val recaptchaDetector = recaptchaDetectorProvider()
        val httpCookieFactory = httpCookieFactoryProvider()
        val httpEngine = httpEngineProvider()
        // With no entry under the settings key there is no cached environment, and null is
        // returned.
        val entry = storage.read(SETTINGS_KEY) ?: return null
        // Stored data is decoded and parsed before any AB filtering, and failures here are not
        // caught in this method.
        val settings = parseSettings(decodeStoredValue(entry.data, "cache:$SETTINGS_KEY"))
        val cachedPayload = abValueStore.get()
        // Unlike the network path, this intersects with the names found in the stored tests, so a
        // long-tail name absent from the stored settings can never become active.
        val remoteNames = settings.abTests.values.map { it.name }.toSet() intersect longTailAbValueNames
        val cachedAbValues = cachedPayload?.abValueNames.orEmpty()
        // Example: stored tests x, y, z and long-tail names y, z, w give remoteNames {y, z}. With
        // cached {y} and no active set, activeNames is {y}, so the filter below drops z and keeps
        // x and y.
        val activeNames = (cachedAbValues union activeLongTailAbValueNames.orEmpty()) intersect remoteNames
        // Long-tail values that are not active are left out
        val activeValuesSet = settings.abTests.values
            .filterNot { it.name in remoteNames && it.name !in activeNames }
            .toSet()
        // Uses a three-level fallback: the cached payload first, then the constructor argument,
        // then the stored settings.
        val platform = cachedPayload?.platformInfo ?: platformInfo ?: settings.platformInfo
        val app = cachedPayload?.applicationInfo ?: applicationInfo ?: settings.applicationInfo
        val settingsTransport = settings.copy(platformInfo = platform, applicationInfo = app)
        // Region config has no stored-settings fallback and may stay null, which hasPayload
        // reports as false.
        val regionConfig1 = cachedPayload?.regionConfig ?: regionConfig
        // abValueNames lists every long-tail name in the stored tests, inactive ones included,
        // while abValues holds only the active ones.
        val environment = Environment(
            userAgent = userAgent,
            settingsTransport = settingsTransport,
            abValues = activeValuesSet,
            abValueNames = remoteNames,
            regionConfig = regionConfig1,
            isDefaultRegion = deviceRegionResolverProvider().isDefaultRegion(),
        )
        return EnvironmentSetup(
            environment,
            abValueStore,
            settingsSource,
            remoteConfigSource,
            remoteApi,
            settingsRepository,
            recaptchaDetector,
            httpCookieFactory,
            httpEngine,
        )
    }

    private fun createDeviceInfo(): DeviceInfo = DeviceInfo(deviceLocale)

    /**
     * Builds the platform settings backend from the current storage context and wraps it.
     */
    private fun createStorage(): StorageImpl {
        val context = StorageContext.current()
        val settings = StorageFactory(context).create()
        return StorageImpl(settings)
    }

    private fun createSettingsClient(): SettingsClient = SettingsClient()

    private fun createRemoteApi(): RemoteApiClient = RemoteApiClient()

    private fun createSettingsRepository(): DefaultSettingsRepository = DefaultSettingsRepository()

    private fun createRecaptchaDetector(): RecaptchaDetector = RecaptchaDetector()

    private fun createAbValueStore(): AbValueStoreImpl = AbValueStoreImpl()

    private fun createHttpEngine(): HttpClientEngine = HttpEngineFactory.create()

    /**
     * Cookies created by this factory are backed by the client's cookie storage.
     */
    private fun createCookieFactory(): DefaultCookieFactory = DefaultCookieFactory(client.cookieStorage)

    /**
     * Calls the storage provider again, so the session provider gets its own Storage, separate
     * from the one loadCachedEnvironment reads.
     */
    private fun createSessionProvider(): SessionProvider {
        val settingsProvider = SettingsProvider(storageProvider())
        return SessionProvider(client, settingsProvider)
    }

    private fun createUserAgent(): UserAgent = UserAgent.defaultUserAgent(client)

    private companion object {
        private const val SETTINGS_KEY = "settings"
    }
}
