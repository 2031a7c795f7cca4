package maphandlers

import app.checkout.state.Environment
import com.teldevo.feature.map.screen.MapViewModel.State
import com.teldevo.feature.map.screen.MapViewModel.State.DisplayBounds
import com.teldevo.feature.map.screen.MapViewModel.State.Marker
import com.teldevo.feature.map.screen.MapViewModel.State.OfferCard
import com.teldevo.shared.common.model.SearchOrigin
import com.teldevo.shared.common.model.feed.OfferItem
import com.teldevo.shared.common.model.feed.SearchFeedIndex
import com.teldevo.shared.common.model.filters.GeoBounds
import com.teldevo.shared.common.search.HeaderData
import com.teldevo.shared.common.search.SearchParams
import com.teldevo.shared.common.search.read
import com.teldevo.shared.navigation.factory.FiltersResultRouteFactory.FiltersResultKey
import com.teldevo.shared.navigation.factory.GuestsResultRouteFactory.GuestsResultKey
import com.teldevo.shared.navigation.factory.OpenCalendarForResultRouteFactory
import com.teldevo.shared.navigation.factory.OpenFiltersRouteFactory
import com.teldevo.shared.navigation.factory.OpenGuestsForResultRouteFactory
import com.teldevo.shared.navigation.factory.OpenLocationsRouteFactory
import com.teldevo.shared.navigation.factory.OpenMapRouteFactory
import com.teldevo.shared.navigation.factory.ReturnLocationResultRouteFactory.LocationResultKey
import dateformat.AppDateFormatters
import ie.SearchService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import mapsearch.MapSearchResult
import mapsearch.MarkerType
import mapsearch.SearchController
import mapsearch.within
import mapsearch.withoutBounds
import network.NetworkStateListener
import tracking.Tracker
import viewmodel.BaseViewModel

private const val CATEGORY = "serp_map"

/**
 * The markers of the search's offers: one a placed offer, titled with its price (loading until the
 * offer has one), the first offers on top. While the search is the map's initial one, its result
 * hands the map the bounds around the markers.
 */
class MapHandler(
    private val stateFlow: MutableStateFlow<State>,
    private val searchController: SearchController,
    scope: CoroutineScope,
    networkStateListener: NetworkStateListener,
) {
    private var failed = false

    init {
        scope.launch {
            searchController.results().collect { result ->
                failed = false
                show(result)
            }
        }
        scope.launch {
            searchController.errors().collect {
                failed = true
                stateFlow.update { it.copy(isLoading = false) }
            }
        }
        // A search that failed runs again once the network is back.
        networkStateListener.observeNetworkState { if (failed) searchController.search(searchController.searchParams.value) }
    }

    private fun show(result: MapSearchResult) = stateFlow.update { state ->
        val selected = state.selectedOffer?.searchFeedIndex
        val bounds = if (state.isInitialSearch) searchController.boundsOf(result.items) else null
        state.copy(
            markers = result.items.mapIndexed { position, item -> marker(item, result.items.size - position, item.searchFeedIndex == selected) },
            isLoading = result.isLoading,
            isRedoSearchButtonVisible = state.isRedoSearchButtonVisible && !result.isLoading,
            displayBounds = bounds?.let { DisplayBounds.Provided(it, animate = state.displayBounds != null) } ?: state.displayBounds,
        )
    }

    private fun marker(item: OfferItem, priority: Int, isSelected: Boolean) = Marker(
        searchFeedIndex = item.searchFeedIndex,
        priority = priority,
        content = item.offer.price?.info?.price?.let { Marker.Content.Title(it) } ?: Marker.Content.Loading,
        isSelected = isSelected,
        type = if (item.type.isAlternative()) MarkerType.ALTERNATIVE else MarkerType.MAIN,
        geoLocation = checkNotNull(item.offer.geoLocation),
    )
}

/** The search header (where, when) and the pickers the map opens on its search. */
class SearchHandler(
    private val stateFlow: MutableStateFlow<State>,
    private val searchController: SearchController,
    private val searchService: SearchService,
    private val appDateFormatters: AppDateFormatters,
    scope: CoroutineScope,
    private val navigate: (Any) -> Unit,
    private val openFiltersRouteFactory: OpenFiltersRouteFactory,
    // No map event opens the dates picker; the dates come back through OnCalendarUpdate.
    @Suppress("UNUSED_PARAMETER") openCalendarForResultRouteFactory: OpenCalendarForResultRouteFactory,
    private val openGuestsForResultRouteFactory: OpenGuestsForResultRouteFactory,
    private val openLocationsRouteFactory: OpenLocationsRouteFactory,
) {
    init {
        stateFlow.update { it.copy(initialSearchParams = it.initialSearchParams ?: searchController.searchParams.value) }
        scope.launch { searchController.results().collect { result -> stateFlow.update { it.copy(headerData = header(result.params)) } } }
    }

    private fun header(params: SearchParams): HeaderData {
        val reader = params.read()
        val format = appDateFormatters.shortDateFormat
        val dates = listOfNotNull(reader.arrival ?: reader.dateRangeFrom, reader.departure ?: reader.dateRangeTo).joinToString(" – ") { format.format(it) }
        return HeaderData(searchService.result.value?.summary?.title.orEmpty(), dates)
    }

    fun openFilters() = navigate(
        openFiltersRouteFactory.create(
            OpenFiltersRouteFactory.Arguments(FiltersResultKey.MAP, searchService.result.value?.filterDetails, searchController.searchParams.value),
        ),
    )

    fun openLocation() = navigate(openLocationsRouteFactory.create(OpenLocationsRouteFactory.Arguments(false, true, LocationResultKey.UPDATE_MAP)))

    fun openGuests() = navigate(
        openGuestsForResultRouteFactory.create(
            OpenGuestsForResultRouteFactory.Arguments(
                searchController.searchParams.value, searchService.result.value?.filterDetails, SearchOrigin.UNKNOWN, resultKey = GuestsResultKey.MAP,
            ),
        ),
    )

    /** Back to the search the map was opened with. */
    fun resetFilters() {
        stateFlow.value.initialSearchParams?.let(searchController::search)
    }
}

/** The selected offer's card, the marker taps, and back (which first closes an open card). */
class SectionsHandler(
    private val stateFlow: MutableStateFlow<State>,
    private val searchController: SearchController,
    private val actionsHandler: ActionsHandler,
    private val viewModel: BaseViewModel,
    private val arguments: OpenMapRouteFactory.Arguments,
) {
    /** The offer visible in the results when the map was opened gets its card. */
    fun onMapReady() {
        val visible = arguments.visibleFeedItemSearchIndex ?: return
        if (stateFlow.value.selectedOffer == null) onMarkerClick(visible)
    }

    /** A marker's offer gets its card and the marker shows as selected; null (the map itself) closes the card. */
    fun onMarkerClick(searchFeedIndex: SearchFeedIndex?) {
        val item = searchFeedIndex?.let(searchController::offerItem)
        stateFlow.update { state ->
            state.copy(
                selectedOffer = item?.let { OfferCard.create(it, null) },
                markers = state.markers.map { it.copy(isSelected = it.searchFeedIndex == item?.searchFeedIndex) },
            )
        }
        if (item != null) actionsHandler.onMarkerSelected()
    }

    fun onBackPressed() {
        if (stateFlow.value.selectedOffer != null) onMarkerClick(null) else viewModel.onEvent(BaseViewModel.ViewAction.Back)
    }
}

/** The map's place and the offer card as the search changes: map bounds, the redo-search button, a new location. */
class OfferHandler(
    private val stateFlow: MutableStateFlow<State>,
    private val searchService: SearchService,
    private val scope: CoroutineScope,
    private val restartSearch: (SearchParams) -> Unit,
) {
    private var cardUpdates: Job? = null

    /** While the map shows, the open card follows the search's latest offers, and closes when its offer is gone. */
    fun onStart() {
        cardUpdates?.cancel()
        cardUpdates = scope.launch {
            searchService.result.filterNotNull().collect { result ->
                stateFlow.update { state ->
                    val card = state.selectedOffer ?: return@update state
                    val offer = result.offers.firstOrNull { it.id == card.searchFeedIndex.offerId }?.offer
                    state.copy(selectedOffer = offer?.let { OfferCard.create(OfferItem(card.searchFeedIndex, it), card.price) })
                }
            }
        }
    }

    fun onStop() {
        cardUpdates?.cancel()
        cardUpdates = null
    }

    /** A new location searches its whole area; its result places the map again. */
    fun onLocationUpdate(searchParams: SearchParams) {
        stateFlow.update { it.copy(selectedOffer = null, isInitialSearch = true, isRedoSearchButtonVisible = false) }
        restartSearch(searchParams.withoutBounds())
    }

    /** The map has taken the bounds it was handed: the search's place is set, the user may move on. */
    fun onInitialBoundsSet(bounds: GeoBounds?) = stateFlow.update {
        it.copy(displayBounds = bounds?.let(DisplayBounds::Applied), currentlyVisibleBounds = bounds, isInitialSearch = false)
    }

    /** The user moved the map: once the search is idle, an area other than the searched one offers a redo search. */
    fun onVisibleBoundsUpdate(newBounds: GeoBounds) = stateFlow.update {
        val searched = (it.displayBounds as? DisplayBounds.Applied)?.geoBounds
        it.copy(currentlyVisibleBounds = newBounds, isRedoSearchButtonVisible = !it.isInitialSearch && !it.isLoading && newBounds != searched)
    }
}

/**
 * The map's actions that go to the search or the tracker: a retry, which with the redo-search
 * button shown searches the visible area, and the map's events (in the environment's market).
 */
class ActionsHandler(
    private val environment: Environment?,
    private val searchService: SearchService,
    private val tracker: Tracker,
    private val uiState: StateFlow<State>,
    private val scope: CoroutineScope,
) {
    private var resultTracking: Job? = null

    private fun track(action: String, label: String? = environment?.settings?.locale?.market?.value, value: Any? = null) =
        tracker.events().event(CATEGORY, action, label, value).track()

    /** While the map shows, each finished search tracks how many offers it placed. */
    fun onStart() {
        track("map_show")
        resultTracking?.cancel()
        resultTracking = scope.launch {
            uiState.distinctUntilChanged { old, new -> old.isLoading == new.isLoading }
                .collect { if (!it.isLoading && !it.isInitialSearch) track("map_results", value = it.markers.size) }
        }
    }

    fun onStop() {
        resultTracking?.cancel()
        resultTracking = null
        track("map_hide")
    }

    fun onResetFilters() = track("reset_filters")

    fun onFiltersUpdated() = track("filters_updated")

    fun onMarkerSelected() = track("map_select_marker")

    fun onRetry() {
        val state = uiState.value
        val area = state.currentlyVisibleBounds?.takeIf { state.isRedoSearchButtonVisible }
        val params = searchService.params.value
        track(if (area != null) "redo_search" else "retry")
        searchService.search(area?.let(params::within) ?: params)
    }
}
