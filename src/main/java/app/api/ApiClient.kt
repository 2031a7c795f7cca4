package app.api

import app.network.HttpResponseParser
import io.ktor.http.Headers
import io.ktor.http.HttpMethod
import io.ktor.http.Parameters
import transport.RequestBody
import transport.RequestTimeouts
import transport.SessionResponse

/** The app's HTTP client under the name the basket uses. */
typealias HttpClient = transport.SessionHttpClient

/** A successful JSON answer; [transport.JsonSessionResponse.body] is its text. */
typealias ApiSuccess = transport.JsonSessionResponse

/** A request that sends no body and reads the JSON answer. */
val JsonResponseFormat: RequestBody = HttpResponseParser.DEFAULT

/** One request; a failed call comes back as a [transport.HttpFailure]. */
suspend fun HttpClient.send(
    method: HttpMethod,
    path: String,
    parameters: Parameters,
    body: RequestBody?,
    headers: Headers,
    timeouts: RequestTimeouts?,
): SessionResponse = request(method, path, parameters, body, headers, timeouts)
