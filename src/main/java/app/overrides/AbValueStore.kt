package app.overrides

import app.codec.decodeStoredValue
import app.json.JsonParser
import app.json.JsonReader
import app.model.AuthToken
import app.model.LanguageRegion
import app.model.UrlString
import app.model.parseLocale
import app.settings.ApplicationInfo
import app.settings.PlatformInfo
import app.storage.StorageImpl
import app.storage.platform.StorageContext
import app.storage.platform.StorageFactory

/** Environment values set on the device that win over the app's own and the backend's. */
class AbValuePayload(
    val abValueNames: Set<String>,
    val baseUrl: UrlString?,
    val platformInfo: PlatformInfo?,
    val applicationInfo: ApplicationInfo?,
    val regionConfig: AuthToken?,
)

/** Gives the overrides, or null when none are set. */
interface AbValueStore {
    fun get(): AbValuePayload?
}

/**
 * Reads the overrides stored under "overrides": a JSON object with the optional fields abValues
 * (names), baseUrl, language and languageLabel, currency and currencyLabel, authToken.
 */
class AbValueStoreImpl : AbValueStore {
    override fun get(): AbValuePayload? {
        val entry = StorageImpl(StorageFactory(StorageContext.current()).create()).read(KEY) ?: return null
        val json = JsonParser.parse(decodeStoredValue(entry.data, "cache:$KEY"), KEY)
        return AbValuePayload(
            abValueNames = json["abValues"].itemsOrNull()?.map { it.string() }?.toSet().orEmpty(),
            baseUrl = json["baseUrl"].stringOrNull()?.let(::UrlString),
            platformInfo = json.locale("language")?.let { PlatformInfo(json.label("languageLabel", it.toString()), it) },
            applicationInfo = json["currency"].stringOrNull()?.let { ApplicationInfo(json.label("currencyLabel", it), it) },
            regionConfig = json["authToken"].stringOrNull()?.let(::AuthToken),
        )
    }

    private fun JsonReader.locale(key: String): LanguageRegion? = get(key).stringOrNull()?.let { LanguageRegion.parseLocale(it) }

    private fun JsonReader.label(key: String, default: String): String = get(key).stringOrNull() ?: default

    private companion object {
        const val KEY = "overrides"
    }
}
