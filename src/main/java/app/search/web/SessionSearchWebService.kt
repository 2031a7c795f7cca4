package app.search.web

import app.http.RequestMethod
import app.http.RequestOptions
import app.json.JsonParser
import app.json.JsonReader
import app.network.HttpClient
import app.network.HttpFailure
import app.network.HttpResponseParser
import app.network.HttpSuccess
import app.errors.SearchErrorCode
import availability.OfferAvailability
import availability.OfferStatus
import availability.OfferStatuses
import com.teldevo.sdk.model.search.SearchError
import com.teldevo.shared.common.model.LocationDetails
import com.teldevo.shared.common.model.PriceHistogram
import com.teldevo.shared.common.model.Summary
import com.teldevo.shared.common.model.filters.Filters
import com.teldevo.shared.common.model.filters.FiltersResult
import com.teldevo.shared.common.model.filters.LiveSearch
import com.teldevo.shared.common.model.filters.Option
import com.teldevo.shared.common.model.filters.OptionFilter
import com.teldevo.shared.common.search.LegalInfo
import com.teldevo.shared.common.search.SearchParams
import io.ktor.http.Parameters
import io.reactivex.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.rxSingle
import requests.SearchResult
import story.parseStory
import webservice.SearchWebService

/**
 * The search API over the app's session client. Every call is a GET with the search params as its
 * query, answered with JSON:
 * - /api/v2/search: `offers`, `summary` (title, offerCount, exposedPriceType), `filters` (the
 *   panel, see [readFilters]), `liveSearchTokens`, `popularDestinations` (id, label), `legalInfo`, `story`;
 * - /api/v2/search/offers (offer ids in `ids`): `offers`, each `id`, `availability` (available,
 *   incomplete, notAvailable) and the `offer`;
 * - /api/v2/search/filters: `filters`; /api/v2/search/histogram: `buckets` (from, to, count).
 */
class SessionSearchWebService(private val client: HttpClient) : SearchWebService {

    override fun search(params: SearchParams): Single<SearchResult> = get(SEARCH, params.toMap()) { reader ->
        val filters = reader["filters"].takeUnless { it.isNull() }?.let(::readFilters)
        val tokens = reader["liveSearchTokens"].itemsOrNull()?.map { it.string() }
        filters?.liveSearch = tokens?.let(::LiveSearch)
        SearchResult(
            offers = reader["offers"].itemsOrNull().orEmpty().map { it.readOffer() },
            filters = filters,
            inlineFilters = null,
            summary = reader["summary"].takeUnless { it.isNull() }?.let {
                Summary(it["title"].stringOrNull(), it["offerCount"].asInt(), it["exposedPriceType"].stringOrNull())
            },
            locationPopularDestinations = reader["popularDestinations"].itemsOrNull()?.map {
                LocationDetails(it["id"].string(), it["label"].string())
            },
            story = reader["story"].parseStory(),
            legalInfo = reader["legalInfo"].takeUnless { it.isNull() }?.let { LegalInfo(it["text"].string(), it["link"].stringOrNull()) },
            analytics = null,
            liveSearchTokens = tokens,
        )
    }

    override fun loadOffers(params: SearchParams, offerIds: List<String>): Single<OfferStatuses> =
        get(OFFERS, params.toMap() + ("ids" to offerIds.joinToString(","))) { reader ->
            OfferStatuses(reader["offers"].items().map {
                val availability = when (it["availability"].string()) {
                    "available" -> OfferAvailability.AVAILABLE
                    "incomplete" -> OfferAvailability.INCOMPLETE
                    else -> OfferAvailability.NOT_AVAILABLE
                }
                OfferStatus(it["id"].string(), availability, it["offer"].takeUnless { o -> o.isNull() }?.readOffer())
            })
        }

    override fun fetchFilters(params: SearchParams): Single<FiltersResult> =
        get(FILTERS, params.toMap()) { FiltersResult(readFilters(it.required("filters"))) }

    override fun fetchHistogram(params: SearchParams): Single<PriceHistogram> =
        get(HISTOGRAM, params.toMap()) { reader ->
            PriceHistogram(reader["buckets"].items().map {
                PriceHistogram.Bucket(it["from"].asInt(), it["to"].asInt(), it["count"].asInt())
            })
        }

    /**
     * The filter panel: its guest and room sections (name, isVisible, key, uid, selectedCount and
     * the options' value and title) and the other search params it stands for.
     */
    private fun readFilters(reader: JsonReader): Filters {
        val params = reader["params"].takeUnless { it.isNull() }?.let { p -> p.keys().associateWith { p[it].string() } }
        fun option(key: String) = reader[key].takeUnless { it.isNull() }?.let {
            OptionFilter(
                it["name"].string(), it["isVisible"].takeUnless { v -> v.isNull() }?.asBoolean() ?: true,
                it["selectedCount"].takeUnless { v -> v.isNull() }?.asInt() ?: 0,
                it["options"].items().map { o -> Option(o["value"].string(), o["title"].string()) },
                it["key"].stringOrNull() ?: key, it["uid"].stringOrNull(),
            )
        }
        return Filters(
            adults = option("adults"), children = option("children"), bedrooms = option("bedrooms"),
            bathrooms = option("bathrooms"), pets = option("pets"), params = HashMap(params.orEmpty()),
        )
    }

    private fun <T : Any> get(path: String, query: Map<String, String>, read: (JsonReader) -> T): Single<T> =
        rxSingle(Dispatchers.IO) {
            val response = client.request(
                RequestMethod.GET.value,
                path,
                Parameters.build { query.forEach { (key, value) -> append(key, value) } },
                HttpResponseParser.DEFAULT,
                RequestOptions.DEFAULT.create(),
                null,
            )
            when (response) {
                is HttpSuccess -> read(JsonParser.parse(response.body, path))
                is HttpFailure -> throw SearchError(SearchErrorCode.RequestFailed, "$path:${response.body}")
                else -> throw SearchError(SearchErrorCode.RequestFailed, "$path:$response")
            }
        }

    companion object {
        const val SEARCH = "/api/v2/search"
        const val OFFERS = "/api/v2/search/offers"
        const val FILTERS = "/api/v2/search/filters"
        const val HISTOGRAM = "/api/v2/search/histogram"
    }
}
