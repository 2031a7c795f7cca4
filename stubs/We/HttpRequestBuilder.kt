// Stands in for ktor-client's request builder (io.ktor.client.request) under the renamed package
// `We`; every member hands on to ktor.
package We

import bf.N_2
import bf.O_2
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import io.ktor.http.Headers
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpMethod
import io.ktor.util.InternalAPI
import io.ktor.util.reflect.TypeInfo

/** HttpRequestBuilder. */
class d_2 {
    internal val builder = HttpRequestBuilder()

    /** url. */
    fun i(): N_2 = N_2(builder.url)

    /** body. */
    @OptIn(InternalAPI::class)
    fun j(body: Any) {
        builder.body = body
    }

    /** bodyType. */
    @OptIn(InternalAPI::class)
    fun k(type: TypeInfo?) {
        builder.bodyType = type
    }

    /** method. */
    fun n(method: HttpMethod) {
        builder.method = method
    }
}

/** HttpRequestBuilder.url(url). */
object a_2 {
    fun a(builder: d_2, url: O_2) = builder.builder.url(url.url)
}

/** HeadersBuilder. */
class RequestHeaders(private val headers: HeadersBuilder) {
    /** append(name, value). */
    fun f(name: String, value: String) = headers.append(name, value)

    /** appendAll(headers). */
    fun d(values: Headers) = headers.appendAll(values)
}

/** HttpRequestBuilder.headers { block }. */
object f_2 {
    fun a(builder: d_2, block: RequestHeaders.() -> Unit) = builder.builder.headers { RequestHeaders(this).block() }
}

/** HttpRequestBuilder.parameter(key, value). */
object k_2 {
    fun b(builder: d_2, key: String, value: Any?) = builder.builder.parameter(key, value)
}
