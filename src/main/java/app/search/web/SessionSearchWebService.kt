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
import com.teldevo.shared.common.model.Value
import com.teldevo.shared.common.model.filters.ChildrenAges
import com.teldevo.shared.common.model.filters.Distance
import com.teldevo.shared.common.model.filters.DistanceFilter
import com.teldevo.shared.common.model.filters.Filters
import com.teldevo.shared.common.model.filters.FreeCancellationFilter
import com.teldevo.shared.common.model.filters.FiltersResult
import com.teldevo.shared.common.model.filters.LiveSearch
import com.teldevo.shared.common.model.filters.Option
import com.teldevo.shared.common.model.filters.OptionFilter
import com.teldevo.shared.common.model.filters.PriceFilter
import com.teldevo.shared.common.model.filters.RatingFilter
import com.teldevo.shared.common.model.filters.SaleTypeFilters
import com.teldevo.shared.common.model.filters.SortingOption
import com.teldevo.shared.common.model.filters.ValueFilter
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
 *   while an answer names providers still searching (`liveSearchTokens`), the search is asked again
 *   with them joined by commas in the `liveSearchTokens` query key, and answers with the offers so
 *   far and the tokens of those still searching (none once all have answered);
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
     * The filter panel: each section under its key, absent where the search offers none, and
     * `params`, the other search params it stands for. isVisible defaults to true, flags to false.
     * - `adults`, `children`, `bedrooms`, `bathrooms`, `pets`: name, isVisible, key, uid,
     *   selectedCount (the index of the chosen option) and the options' value and title;
     * - `toWater`, `toCenter`, `toSki` (distances): the same, the options with a title only;
     * - `type` (accommodation types), `properties` (amenities), `saleType`: name, isVisible and
     *   the values' value, title and isSelected;
     * - `price`: name, isVisible, currency (none: the environment's), `minPrice` and `maxPrice`
     *   (each value, minValue, maxValue), `priceTypes` (type, key, label) and defaultType;
     * - `rating`: name, isVisible, uid, selectedValue (1 for any) and the options' title, value, id;
     * - `freeCancellation`: name, isVisible, isActive, description;
     * - `sorting`: name, isVisible, selected and the options' value and title;
     * - `childrenAges`: name, isVisible, values (the children's ages in order), options (the ages
     *   to choose from, value and title) and age (the age a child gets until one is chosen).
     * The choices go back as the query keys the sections name (Filters.toMap), `childrenAges`
     * as the ages joined by commas.
     */
    private fun readFilters(reader: JsonReader): Filters {
        val params = reader["params"].takeUnless { it.isNull() }?.let { p -> p.keys().associateWith { p[it].string() } }
        fun section(key: String) = reader[key].takeUnless { it.isNull() }
        fun JsonReader.int(key: String) = this[key].takeUnless { it.isNull() }?.asInt()
        fun JsonReader.flag(key: String, default: Boolean = false) = this[key].takeUnless { it.isNull() }?.asBoolean() ?: default
        fun JsonReader.name() = this["name"].string()
        fun JsonReader.options() = this["options"].items().map { Option(it["value"].string(), it["title"].string()) }
        fun option(key: String) = section(key)?.let {
            OptionFilter(it.name(), it.flag("isVisible", true), it.int("selectedCount") ?: 0, it.options(), it["key"].stringOrNull() ?: key, it["uid"].stringOrNull())
        }
        fun distance(key: String) = section(key)?.let {
            val options = it["options"].items().map { o -> DistanceFilter.Option(o["title"].string()) }
            DistanceFilter(it.name(), it["uid"].stringOrNull(), it["key"].stringOrNull() ?: key, options, it.int("selectedCount") ?: 0, it.flag("isVisible", true))
        }
        fun JsonReader.values() = this["values"].items().map {
            Value(it["value"].string(), it["title"].stringOrNull(), it.flag("isSelected"), it["tooltip"].stringOrNull(), it["description"].stringOrNull())
        }
        fun values(key: String) = section(key)?.let { ValueFilter(it.name(), it.flag("isVisible", true), ValueFilter.Values(it.values())) }
        val price = section("price")?.let { p ->
            val currency = p["currency"].stringOrNull()
            fun bound(key: String) = p[key].let { PriceFilter.Values(it.int("value"), it["minValue"].asInt(), it["maxValue"].asInt(), currency) }
            val defaultType = p["defaultType"].stringOrNull()
            val types = p["priceTypes"].itemsOrNull()?.map {
                PriceFilter.PriceType(it["type"].string(), it["key"].string(), it["label"].string(), it["type"].string() == defaultType)
            }
            PriceFilter(p.name(), p.flag("isVisible", true), bound("minPrice"), bound("maxPrice"), types).apply { isActive = hasMinValueSet() || hasMaxValueSet() }
        }
        val rating = section("rating")?.let { r ->
            val selected = r.int("selectedValue") ?: 1
            val options = r["options"].items().map {
                RatingFilter.Option(it["title"].string(), it["value"].asInt() == selected, it["id"].stringOrNull(), RatingFilter.Link(it["value"].asInt()))
            }
            val title = options.firstOrNull { it.isSelected }?.title
            RatingFilter(r.name(), r.flag("isVisible", true), r["uid"].stringOrNull(), RatingFilter.ActiveValue(selected, title), title, options)
        }
        val sorting = section("sorting")?.let { s ->
            val selected = s["selected"].stringOrNull()
            val options = s["options"].items().map { Value(it["value"].string(), it["title"].stringOrNull(), it["value"].string() == selected) }
            SortingOption(s.name(), options, s.flag("isVisible", true), selected)
        }
        return Filters(
            properties = values("properties"), type = values("type"),
            adults = option("adults"), children = option("children"), bedrooms = option("bedrooms"),
            bathrooms = option("bathrooms"), pets = option("pets"),
            distance = Distance(distance("toWater"), distance("toCenter"), distance("toSki")),
            price = price, rating = rating,
            saleType = section("saleType")?.let { SaleTypeFilters(it.name(), it.flag("isVisible", true), it.values()) },
            freeCancellation = section("freeCancellation")?.let {
                FreeCancellationFilter(it.name(), it.flag("isVisible", true), it.flag("isActive"), it["description"].stringOrNull(), it["track"].stringOrNull())
            },
            sortingOption = sorting,
            childrenAges = section("childrenAges")?.let {
                ChildrenAges(it.name(), it.flag("isVisible", true), it["values"].itemsOrNull().orEmpty().map { a -> a.asInt() }, it.options(), it.int("age"))
            },
            params = HashMap(params.orEmpty()),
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
                is HttpFailure -> throw SearchError(SearchErrorCode.RequestFailed, "$path:${response.body}", response.error)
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
