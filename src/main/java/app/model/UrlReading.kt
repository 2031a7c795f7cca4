package app.model

import app.json.JsonReader

// The function forms the JSON mappers call; each reads the url at [json].
fun readUrl(json: JsonReader): UrlString = json.readUrl()

fun readUrlOrNull(json: JsonReader): UrlString? = json.readUrlOrNull()

/** The error codes a url's parsing reports. */
object ErrorCode {
    val invalidUrl: AnalyticsErrorCode get() = AnalyticsErrorCode.invalidUrl()
}

/** Media that streams: StreamUrls is the one kind. */
typealias StreamUrlsBase = ImageBase
