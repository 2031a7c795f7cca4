package app.network

import transport.RequestBody

/** The app's HTTP client, under the name the API sources use. */
typealias HttpClient = transport.SessionHttpClient

typealias HttpResponse = transport.SessionResponse

/** A successful JSON answer. */
typealias HttpSuccess = transport.JsonSessionResponse

typealias HttpFailure = transport.HttpFailure

/** A request without a body: the answer is read by its content type. */
enum class HttpResponseParser : RequestBody {
    DEFAULT,
}

typealias SuccessResult = transport.JsonSessionResponse

/** A request without a body, as [HttpResponseParser.DEFAULT]. */
val ResponseDecoder: RequestBody = HttpResponseParser.DEFAULT
