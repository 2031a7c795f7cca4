package app.settings

import app.json.JsonReader
import app.time.DefaultTimestampProvider

/**
 * Maps a [JsonReader] to [Settings]
 * @param timestamp An optional current timestamp to use for [CookieConsentForm].
 *                  If omitted [DefaultTimestampProvider] time will be used
 */
internal fun JsonReader.createSettings(
    timestamp: Long = DefaultTimestampProvider.create().now()
) = get("urls").mapUrlCollection().let { urlCollection ->
    Settings(
        urlCollection,
        get("defaults")
            .toCountryLabels(
                key = "countryLabel",
                languagePath = "language",
                marketPath = "market",
                null,
                fallbackBaseUrl = urlCollection.baseUrl
            ),
        toLanguageLabels(
           "languageLabel",
            "language"
        ),
        get("defaults")
            .toCurrencyLabels(
                key = "currencyLabel",
                currencyPath = "currency"
            ),
        get("clickIdLength").toClickIdLengthCollection(),
        get("abVariations").toAbValueCollection(),
        LottieStaticImage.parse(get("settings")),
        get("cookieConsentForm").toCookieConsentForm(timestamp)
    )
}
