/*
 * Builds the settings' label types from a JSON reader. Each helper reads a label under one key and
 * its value under another path of the same reader, so the caller names both. Language values go
 * through the private locale parse, which throws a JsonError with MISSING_VALUE at that path when
 * the text does not parse. Remote settings and cookies take every key of their object as text.
 */
package app.settings

import app.json.JsonErrorCode
import app.json.JsonReader
import app.model.LanguageRegion
import app.model.UrlString
import app.model.parseLocale
import app.model.readUrl
import com.teldevo.sdk.model.json.JsonError

/**
 * The domain is read only when domainPath is given. When the path is null, or no URL comes from
 * it, the fallback base URL is used.
 */
internal fun JsonReader.toCountryLabels(
    key: String,
    languagePath: String,
    marketPath: String,
    domainPath: String?,
    fallbackBaseUrl: UrlString,
): Country = Country(
    label = get(key).string(),
    language = get(languagePath).toLanguageRegion(),
    market = Market(get(marketPath).string()),
    domain = domainPath?.let { get(it).readUrl() } ?: fallbackBaseUrl,
)

internal fun JsonReader.toLanguageLabels(key: String, languagePath: String): PlatformInfo =
    PlatformInfo(label = get(key).string(), platform = get(languagePath).toLanguageRegion())

/**
 * The currency code goes into the field named version, which ApplicationInfo also exposes as code
 * and value.
 */
internal fun JsonReader.toCurrencyLabels(key: String, currencyPath: String): ApplicationInfo =
    ApplicationInfo(label = get(key).string(), version = get(currencyPath).string())

/** Every remote setting as text. */
internal fun LottieStaticImage.Companion.parse(reader: JsonReader): LottieStaticImage =
    LottieStaticImage(reader.keys().associateWith { reader[it].string() })

/** The consent form's cookies, name to value, stamped with [timestamp]. */
internal fun JsonReader.toCookieConsentForm(timestamp: Long): StoredCookies =
    StoredCookies(timestamp, keys().associateWith { get(it).string() })

/** "de_DE" form; any other form is a missing value at this path. */
private fun JsonReader.toLanguageRegion(): LanguageRegion =
    LanguageRegion.parseLocale(string()) ?: throw JsonError(JsonErrorCode.MISSING_VALUE, path(), null, "LanguageRegion")
