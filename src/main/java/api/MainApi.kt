package api

import app.checkout.state.EnvironmentSetup
import app.errors.SearchErrorCode
import app.http.RequestMethod
import app.http.RequestOptions
import app.json.JsonParser
import app.network.HttpClient
import app.network.HttpFailure
import app.network.HttpResponseParser
import app.network.HttpSuccess
import app.search.web.sessionClient
import com.teldevo.data.models.Suggestion
import com.teldevo.data.models.SuggestionsResult
import com.teldevo.sdk.model.search.SearchError
import io.ktor.http.Parameters
import io.reactivex.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.rxSingle

/** The app's main backend API: the location suggestions of the autocompleter. */
interface MainApi {
    /** At most [limit] locations matching [query] (the popular ones for an empty query). */
    fun getSuggestions(query: String, limit: Int): Single<SuggestionsResult>
}

/**
 * [MainApi] over the app's session client: GET /api/v2/suggestions with `query` and `limit`,
 * answered with `suggestions`, each `id`, `title`, `shortTitle`, `type` and `searchParams` (an
 * object of search params).
 */
class SessionMainApi(private val client: HttpClient) : MainApi {
    override fun getSuggestions(query: String, limit: Int): Single<SuggestionsResult> = rxSingle(Dispatchers.IO) {
        val response = client.request(
            RequestMethod.GET.value,
            SUGGESTIONS,
            Parameters.build { append("query", query); append("limit", limit.toString()) },
            HttpResponseParser.DEFAULT,
            RequestOptions.DEFAULT.create(),
            null,
        )
        when (response) {
            is HttpSuccess -> JsonParser.parse(response.body, SUGGESTIONS).let { reader ->
                SuggestionsResult(reader["suggestions"].itemsOrNull()?.map {
                    val params = it["searchParams"].takeUnless { p -> p.isNull() }
                    Suggestion(
                        it["id"].string(), it["title"].stringOrNull(), it["shortTitle"].stringOrNull(), it["type"].stringOrNull(),
                        params?.keys()?.associateWith { key -> params[key].string() }.orEmpty(),
                    )
                })
            }
            is HttpFailure -> throw SearchError(SearchErrorCode.RequestFailed, "$SUGGESTIONS:${response.body}", response.error)
            else -> throw SearchError(SearchErrorCode.RequestFailed, "$SUGGESTIONS:$response")
        }
    }

    companion object {
        const val SUGGESTIONS = "/api/v2/suggestions"
    }
}

/** The main API of the loaded environment's backend. */
fun EnvironmentSetup.mainApi(): MainApi = SessionMainApi(sessionClient())
