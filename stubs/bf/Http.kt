// Stands in for ktor-http's headers, methods, content types, status and cookies (io.ktor.http)
// under the renamed package `bf`; every member hands on to ktor.
package bf

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.Cookie
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import io.ktor.http.renderSetCookieHeader
import io.ktor.util.date.GMTDate

typealias w_2 = HttpMethod

/** Headers. */
interface n_2 : Headers {
    companion object a {
        /** Headers.Empty. */
        fun a(): n_2 = object : n_2, Headers by Headers.Empty {}
    }
}

/** HttpHeaders names. */
object r_2 {
    fun c(): String = HttpHeaders.Accept

    fun i(): String = HttpHeaders.Cookie

    fun q(): String = HttpHeaders.UserAgent

    fun r(): String = HttpHeaders.XRequestId
}

/** ContentType. */
object b_2 {
    /** ContentType.Application. */
    object a_2 {
        fun b(): ContentType = ContentType.Application.Json
    }

    /** ContentType.Text. */
    object c_2 {
        fun a(): ContentType = ContentType.Text.Plain
    }
}

/** A message's content type. */
class MessageContentType(private val contentType: ContentType) {
    /** withoutParameters(). */
    fun i(): ContentType = contentType.withoutParameters()

    override fun toString(): String = contentType.toString()
}

/** contentType() of a request builder or a response. */
object v_2 {
    fun c(response: Ye.c_2): MessageContentType? = response.response.contentType()?.let(::MessageContentType)

    fun e(builder: We.d_2, type: ContentType) = builder.builder.contentType(type)
}

/** HttpStatusCode. */
class StatusCode(internal val status: HttpStatusCode) {
    /** value. */
    fun g0(): Int = status.value

    override fun toString(): String = status.toString()
}

/** HttpStatusCode.isSuccess(). */
object z_2 {
    fun b(status: StatusCode): Boolean = status.status.isSuccess()
}

/** Cookie(name, value, expires, domain, path). */
fun e(name: String, value: String, expires: GMTDate? = null, domain: String? = null, path: String? = null): Cookie =
    Cookie(name, value, expires = expires, domain = domain, path = path)

/** renderSetCookieHeader(cookie). */
object g_2 {
    fun b(cookie: Cookie): String = renderSetCookieHeader(cookie)
}

/** kotlinx.coroutines.flow.StateFlow. */
typealias StateFlow<T> = kotlinx.coroutines.flow.StateFlow<T>

typealias ObservableState<T> = kotlinx.coroutines.flow.StateFlow<T>
