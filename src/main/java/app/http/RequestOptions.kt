package app.http

import bf.n_2
import io.ktor.http.HttpMethod
import io.ktor.http.ParametersBuilder

/** The HTTP methods the API sources use. */
enum class RequestMethod(val value: HttpMethod) {
    GET(HttpMethod.Get),
}

/** The headers a request adds to the client's own. */
enum class RequestOptions {
    /** No extra headers. */
    DEFAULT;

    fun create(): n_2 = n_2.a.a()
}

/** Query parameters of a request. */
object Parameters {
    fun create(block: ParametersBuilder.() -> Unit): io.ktor.http.Parameters = io.ktor.http.Parameters.build(block)
}
