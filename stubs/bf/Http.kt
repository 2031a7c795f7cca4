// Stands in for ktor-http's content type and status of a response and request builder (io.ktor.http)
// under the renamed package `bf`; every member hands on to ktor.
package bf

import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import io.ktor.http.isSuccess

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
