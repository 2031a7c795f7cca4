// Stands in for ktor-http's Url and URLBuilder under the names app.http gives them; built on the
// bf wrappers (Url = bf.O_2, URLBuilder = bf.N_2), every call hands on to ktor.
package app.http

import bf.N_2
import bf.O_2
import io.ktor.http.URLBuilder
import io.ktor.http.URLProtocol
import io.ktor.http.Url
import io.ktor.http.encodedPath
import io.ktor.http.takeFrom

typealias HttpUrl = O_2

val HttpUrl.protocol: URLProtocol get() = url.protocol

val HttpUrl.host: String get() = url.host

typealias HttpUrlBuilder = N_2

fun HttpUrlBuilder(protocol: URLProtocol, host: String): HttpUrlBuilder = N_2(URLBuilder(protocol, host))

fun HttpUrlBuilder.build(): HttpUrl = b()

object HttpUrlPaths {
    fun setPath(builder: HttpUrlBuilder, path: String) {
        builder.builder.encodedPath = path
    }
}

object HttpUrlParser {
    /** Like ktor, a value without scheme and host parses onto http://localhost. */
    fun parseUrl(value: String): HttpUrl = O_2(Url(value))

    fun builderOf(url: HttpUrl): HttpUrlBuilder = N_2.a(url)
}

object HttpUrlResolver {
    /** An absolute value replaces the url, a path replaces its path. */
    fun resolve(builder: HttpUrlBuilder, value: String): HttpUrlBuilder = builder.also { it.builder.takeFrom(value) }
}
