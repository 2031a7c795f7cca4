package transport

import com.teldevo.sdk.model.session.SessionError
import errors.ErrorSubcategory
import io.ktor.http.Headers
import io.ktor.http.HttpMethod
import io.ktor.http.Parameters
import kotlinx.serialization.json.JsonElement

/**
 * The app's HTTP client: one call against the session's backend, answered with a [SessionResponse]
 * or thrown as a [SessionError].
 */
interface SessionHttpClient {
    suspend fun fetchSession(
        method: HttpMethod,
        path: String,
        parameters: Parameters,
        body: RequestBody?,
        headers: Headers,
        timeouts: RequestTimeouts?,
    ): Any?

    /** [fetchSession], with a failed call returned as an [HttpFailure] instead of thrown. */
    suspend fun request(
        method: HttpMethod,
        path: String,
        parameters: Parameters,
        body: RequestBody?,
        headers: Headers,
        timeouts: RequestTimeouts?,
    ): SessionResponse =
        try {
            fetchSession(method, path, parameters, body, headers, timeouts) as SessionResponse
        } catch (e: SessionError) {
            HttpFailure(e)
        }
}

/** What a request sends; a body that is neither form nor JSON sends nothing. */
interface RequestBody

/** Form parameters: the query of a GET, the form body of any other method. */
class FormBody(val parameters: Parameters) : RequestBody

/** A JSON body; a null payload only sets the content type. */
class JsonBody(val payload: Any?) : RequestBody

/** One timeout for connecting, the whole request and the socket. */
class RequestTimeouts(val timeoutMillis: Long)

/** Each header name with its values. */
class ResponseHeaders(val values: Map<String, List<String>>)

/** A mark the server sets on a response. */
data class SessionFlag(val value: String) {
    companion object {
        fun executeIr(): SessionFlag = SessionFlag("execute-ir")
    }
}

/** The subcategories of session errors. */
object SessionErrorCode {
    fun unauthorized(): ErrorSubcategory = ErrorSubcategory.of("unauthorized")

    fun clientError(): ErrorSubcategory = ErrorSubcategory.of("client_error")

    fun serverError(): ErrorSubcategory = ErrorSubcategory.of("server_error")

    fun noInternet(): ErrorSubcategory = ErrorSubcategory.of("no_internet")

    fun timeout(): ErrorSubcategory = ErrorSubcategory.of("timeout")

    fun network(): ErrorSubcategory = ErrorSubcategory.of("network")

    fun serialization(): ErrorSubcategory = ErrorSubcategory.of("serialization")

    fun invalidResponse(): ErrorSubcategory = ErrorSubcategory.of("invalid_response")

    fun other(): ErrorSubcategory = ErrorSubcategory.of("other")
}

/** The answer to a request; [body] is its text. */
abstract class SessionResponse {
    abstract val body: String
}

/** A successful JSON response. */
class JsonSessionResponse(
    val details: JsonElement,
    val flags: Set<SessionFlag>,
    val headers: ResponseHeaders,
) : SessionResponse() {
    override val body: String get() = details.toString()
}

/** A successful plain-text response. */
class TextSessionResponse(
    override val body: String,
    val flags: Set<SessionFlag>,
    val headers: ResponseHeaders,
) : SessionResponse()

/** A successful response of another content type, kept as text. */
class RawSessionResponse(
    override val body: String,
    val contentType: String?,
    val flags: Set<SessionFlag>,
    val headers: ResponseHeaders,
) : SessionResponse()

/** A failed request; [body] is what the server answered, or the error's message. */
class HttpFailure(val error: SessionError) : SessionResponse() {
    override val body: String get() = error.message ?: (error.cause ?: error).toString()
}
