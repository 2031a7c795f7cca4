package app.http

import io.ktor.http.Headers
import io.ktor.http.HttpMethod
import io.ktor.http.ContentType
import io.ktor.http.ParametersBuilder
import io.ktor.http.content.TextContent
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import transport.RequestBody

/** The HTTP methods the API sources use. */
enum class RequestMethod(val value: HttpMethod) {
    GET(HttpMethod.Get);

    companion object {
        val Get: HttpMethod = GET.value
    }
}

/** The headers a request adds to the client's own. */
enum class RequestOptions {
    /** No extra headers. */
    DEFAULT;

    fun create(): Headers = Headers.Empty

    companion object {
        val Default: Headers get() = DEFAULT.create()
    }
}

/** Query parameters of a request. */
object Parameters {
    fun create(block: ParametersBuilder.() -> Unit): io.ktor.http.Parameters = io.ktor.http.Parameters.build(block)
}

/** Builds query parameters with append, then build. */
fun ParametersFactory(): ParametersBuilder = ParametersBuilder()

/** The app's HTTP client, under the name the feedback API uses. */
typealias HttpClient = transport.SessionHttpClient

/** [value] as a JSON body, written with its [serializer]. */
fun <T> JsonBody(value: T, serializer: KSerializer<T>): RequestBody =
    transport.JsonBody(TextContent(Json.encodeToString(serializer, value), ContentType.Application.Json))
