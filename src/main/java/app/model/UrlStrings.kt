/*
 * Parses, reduces and reads URLs, and turns each parse or build failure into a PlatformError or
 * JsonError with an invalid-URL code. resolveUrl reduces its base to the root before resolving a
 * JSON value against it.
 */
package app.model

import app.http.HttpUrl
import app.http.HttpUrlBuilder
import app.http.HttpUrlParser
import app.http.HttpUrlPaths
import app.http.HttpUrlResolver
import app.http.build
import app.http.host
import app.http.protocol
import app.json.JsonErrorCode
import app.json.JsonReader
import app.json.JsonUrlParser
import app.log.LogLevel
import app.logging.Logger
import app.logging.log
import com.teldevo.sdk.model.json.JsonError
import com.teldevo.sdk.model.platform.PlatformError

// Keeps only the protocol and host, with the path set to "/"
fun HttpUrl.fromRootUrl() = try {
    HttpUrlBuilder(protocol, host)
        .also { HttpUrlPaths.setPath(it, "/") }
        .build()
        .toUrlString()
} catch (exception: Throwable) {
    // Any failure while building the root surfaces as invalidUrl, keeping the original exception
    // as its cause.
    throw PlatformError(ErrorCode.invalidUrl, cause = exception)
}

fun UrlString.parseUrl() = try {
    HttpUrlParser.parseUrl(value)
        .also {
            // Rejects values that the parser turned into a localhost URL
            if (!value.startsWith("http://localhost") && it.toString().startsWith("http://localhost"))
                // This throw sits inside the try, so the catch below wraps it again as the cause
                // of a second invalidUrl error.
                throw PlatformError(ErrorCode.invalidUrl, value)
        }
} catch (exception: Throwable) {
    throw PlatformError(ErrorCode.invalidUrl, value, exception)
}

fun UrlString.normalize() = parseUrl().fromRootUrl()

fun HttpUrl.toUrlString() = UrlString(toString())

fun JsonReader.readUrl() = UrlString(JsonUrlParser.readUrl(this).toString())

fun JsonReader.readUrlOrNull(): UrlString? {
    // A JSON null or an empty string yields null without parsing; a JsonError from a bad URL is
    // logged and also becomes null.
    return if (nextIsNull() || peekString().isEmpty()) null else try {
        readUrl()
    } catch (exception: JsonError) {
        Logger.log(LogLevel.ERROR, exception)
        null
    }
}

fun JsonReader.resolveUrl(baseUrl: UrlString): UrlString {
    val value = nextString()
    return try {
        UrlString(
            HttpUrlResolver.resolve(HttpUrlParser.builderOf(baseUrl.normalize().parseUrl()), value)
                .build().toString()
        )
    } catch (exception: Throwable) {
        throw JsonError(JsonErrorCode.invalidUrl, position, null, "baseUrl: $baseUrl; value: $value", exception)
    }
}
