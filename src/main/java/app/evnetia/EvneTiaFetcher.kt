/*
 * Requests the /evnetia endpoint through the given HttpClient with limit and version query
 * parameters. Any non-success result becomes a SearchError, and a successful body is parsed into
 * an EvneTiaResult by parseEvneTia.
 */
package app.evnetia

import app.errors.SearchErrorCode
import app.http.ParametersFactory
import app.http.RequestMethod
import app.http.RequestOptions
import app.json.toJsonReader
import app.network.HttpClient
import app.network.ResponseDecoder
import app.network.SuccessResult
import com.teldevo.sdk.model.search.SearchError

/**
 * Fetches top locations from /evnetia and parses the response body.
 */
class EvneTiaFetcher : EvneTiaSource {

    override suspend fun fetchEvneTia(limit: Int, client: HttpClient): EvneTiaResult {

        val path = "/evnetia"

        val parameters = ParametersFactory().run {
            append("limit", limit.toString())
            append("version", "1.0.0")
            build()
        }

        val result = client.request(
            RequestMethod.Get,
            path,
            parameters,
            ResponseDecoder,
            RequestOptions.Default,
            null
        )

        if (result !is SuccessResult) {
            // The message joins the path and the result's string form, so the error shows both the
            // endpoint and the outcome.
            throw SearchError(SearchErrorCode.RequestFailed, "$path:$result")
        }

        // JsonError from parsing is not caught here and reaches the caller.
        return result.body.toJsonReader(path).parseEvneTia()
    }
}
