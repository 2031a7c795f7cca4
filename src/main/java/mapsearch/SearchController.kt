package mapsearch

import app.search.loading.SearchLoaderResult
import com.teldevo.model.platform.GeoRect
import com.teldevo.model.search.filter.wellKnown.location.GeoBoundsFilter
import com.teldevo.shared.common.model.feed.OfferItem
import com.teldevo.shared.common.model.feed.SearchFeedIndex
import com.teldevo.shared.common.model.filters.GeoBounds
import com.teldevo.shared.common.model.filters.LatLon
import com.teldevo.shared.common.search.SearchFiltersParams
import com.teldevo.shared.common.search.SearchParams
import com.teldevo.shared.common.search.SearchParamsKey
import dispatchers.IoDispatcher
import ie.SearchSharedData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn

/** The kinds of map markers. */
typealias MarkerType = com.teldevo.feature.map.screen.MapScreen.MapScreenMarkers.MarkerType

/** The map's view of a search result: its offers as feed items and the bounds around them. */
class SearchServiceInteractor {

    /** The result's offers that have a place, in the search's order; a map cannot show the others. */
    fun offerItems(result: SearchLoaderResult): List<OfferItem> =
        result.offers.filter { it.offer.geoLocation != null }.map { OfferItem(SearchFeedIndex(it.id), it.offer) }

    /** The smallest bounds around the offers' places; null without offers. */
    fun boundsOf(items: List<OfferItem>): GeoBounds? {
        val places = items.mapNotNull { it.offer.geoLocation }.takeIf { it.isNotEmpty() } ?: return null
        val north = places.maxOf { it.lat }
        val south = places.minOf { it.lat }
        val east = places.maxOf { it.lng }
        val west = places.minOf { it.lng }
        return GeoBounds(LatLon(north, west), LatLon(north, east), LatLon(south, west))
    }
}

/** The search's params with its area narrowed to [bounds] (the "bounds" parameter: north-west;south-east). */
fun SearchParams.within(bounds: GeoBounds): SearchParams {
    val northWest = com.teldevo.model.platform.LatLon(bounds.northEast.lat, bounds.southWest.lng)
    val southEast = com.teldevo.model.platform.LatLon(bounds.southWest.lat, bounds.northEast.lng)
    val filter = GeoBoundsFilter(GeoRect(northWest, southEast))
    return SearchFiltersParams(toMap() + (filter.descriptor.name to filter.value))
}

/** The search's params over its whole area again, without the bounds a redo search set. */
fun SearchParams.withoutBounds(): SearchParams = SearchFiltersParams(toMap() - GeoBoundsFilter.createDescriptor().name)

/** One search result as the map takes it: the offers to show and whether the search still runs. */
data class MapSearchResult(val params: SearchParams, val items: List<OfferItem>, val isLoading: Boolean)

/** The map's access to the search session it was opened for: its results, errors and new searches. */
class SearchController(
    sharedData: SearchSharedData,
    private val interactor: SearchServiceInteractor,
    private val ioDispatcher: IoDispatcher,
) {
    private val service = sharedData.searchService

    val searchParams: StateFlow<SearchParams> get() = service.params

    /**
     * The latest result of the current params; while a new search has no result of its own yet, the
     * previous one stands, marked as loading. A result's params hold the price type its summary
     * exposes besides the searched ones (the loader adds it), which tells no other search.
     */
    fun results(): Flow<MapSearchResult> = combine(service.params, service.result.filterNotNull()) { params, result ->
        val exposed = SearchParamsKey.EXPOSED_PRICE_TYPE.value
        val current = result.searchParams.toMap() - exposed == params.toMap() - exposed
        MapSearchResult(params, interactor.offerItems(result), isLoading = !current || !result.isCompleted)
    }.flowOn(ioDispatcher)

    fun errors(): Flow<Throwable> = service.error.filterNotNull()

    /** The offer of the latest result at [index], if it is still there. */
    fun offerItem(index: SearchFeedIndex): OfferItem? =
        service.result.value?.let(interactor::offerItems)?.firstOrNull { it.searchFeedIndex == index }

    fun boundsOf(items: List<OfferItem>): GeoBounds? = interactor.boundsOf(items)

    fun search(params: SearchParams) = service.search(params)
}
