package urls

import com.teldevo.model.platform.UrlString
import io.ktor.http.Url

/** Reads a URL's host, path and query parameters. */
object UrlParser {
    fun parse(url: UrlString): ParsedUrl = Url(url.value).let { ParsedUrl(it.host, it.encodedPath, it.parameters.names().associateWith { name -> it.parameters[name]!! }) }
}

data class ParsedUrl(val host: String, val path: String, val queryParameters: Map<String, String>)
