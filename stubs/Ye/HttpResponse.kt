// Stands in for ktor-client's statement and response (io.ktor.client.statement) under the renamed
// package `Ye`; every member hands on to ktor.
package Ye

import bf.StatusCode
import io.ktor.client.HttpClient
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.Headers
import io.ktor.util.toMap

/** HttpStatement(builder, client). */
class g_2(private val builder: We.d_2, private val client: HttpClient) {
    /** execute(): the response, its body read in full. */
    suspend fun c(): c_2 = c_2(HttpStatement(builder.builder, client).execute())
}

/** HttpResponse. */
class c_2(internal val response: HttpResponse) {
    /** headers. */
    fun b(): Headers = response.headers

    /** status. */
    fun f(): StatusCode = StatusCode(response.status)
}

/** A response's headers. */
class ResponseHeaderValues(private val headers: Headers) {
    /** Each header name with its values. */
    fun u(): Map<String, List<String>> = headers.toMap()
}

/** HttpResponse extensions. */
object e {
    /** bodyAsText(). */
    suspend fun b(response: c_2): String = response.response.bodyAsText()

    /** The response's headers. */
    fun d(response: c_2): ResponseHeaderValues = ResponseHeaderValues(response.response.headers)
}
