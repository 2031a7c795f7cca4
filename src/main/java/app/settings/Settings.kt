package app.settings

import android.os.Parcelable
import app.json.JsonParser
import app.model.LanguageRegion
import app.model.UrlString
import kotlinx.parcelize.Parcelize

/** The settings the backend sends for the app: URLs, defaults, click-id lengths, A/B values. */
@Parcelize
data class Settings(
    val urls: UrlCollection,
    val locale: Country,
    val platformInfo: PlatformInfo,
    val applicationInfo: ApplicationInfo,
    val clickIdLengths: ClickIdLengthCollection,
    val abTests: AbValueCollection,
    val remoteSettings: LottieStaticImage,
    val cookies: StoredCookies,
) : Parcelable {
    val currency: ApplicationInfo get() = applicationInfo
}

/** The market id, e.g. "de_de". */
@Parcelize
data class Market(val value: String) : Parcelable {
    override fun toString(): String = value
}

/** The country the settings are for: its label, language, market and site. */
@Parcelize
data class Country(val label: String, val language: LanguageRegion, val market: Market, val domain: UrlString) : Parcelable

/** The language: its label and locale, sent as "hl". */
@Parcelize
data class PlatformInfo(val label: String, val platform: LanguageRegion) : Parcelable {
    val locale: LanguageRegion get() = platform
}

/** The currency: its label and code, sent as "c". */
@Parcelize
data class ApplicationInfo(val label: String, val version: String) : Parcelable {
    val code: String get() = version

    val value: String get() = version
}

/** Remote setting values by name. */
@Parcelize
data class LottieStaticImage(val values: Map<String, String>) : Parcelable {
    companion object
}

/** Cookies to send with each request, by name, as of [timestampInMs]. */
@Parcelize
data class StoredCookies(val timestampInMs: Long, val values: Map<String, String>) : Parcelable

/** Reads settings from the text of a settings response. */
fun parseSettings(text: String): Settings = JsonParser.parse(text, SETTINGS_PATH).createSettings()

internal const val SETTINGS_PATH = "/api/v2/settings"
