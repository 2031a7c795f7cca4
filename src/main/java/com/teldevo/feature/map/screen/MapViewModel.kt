/*
 * Drives a map search screen by reading route arguments from saved state, looking up shared search
 * data through the main view model, and building one SearchController that the search, map,
 * sections and offer handlers all use. Those handlers also share the mutable state flow, while the
 * UI sees only a read-only view of it. handleEvent sends each view event to the matching handler.
 * Filter, guest and calendar changes go through restartSearch, which waits for the network
 * listener to report idle before searching. Search errors are collected in init and reported for
 * as long as the view model's scope lives.
 */
package com.teldevo.feature.map.screen

import android.os.Parcelable
import androidx.compose.runtime.Immutable
import androidx.lifecycle.SavedStateHandle
import com.teldevo.feature.shared.base.main.MainViewModel
import com.teldevo.feature.shared.base.main.searchSharedData
import com.teldevo.shared.common.errors.exceptions.CategorizedException
import com.teldevo.shared.common.model.Image
import com.teldevo.shared.common.model.feed.OfferItem
import com.teldevo.shared.common.model.feed.SearchFeedIndex
import com.teldevo.shared.common.model.filters.GeoBounds
import com.teldevo.shared.common.model.filters.LatLon
import com.teldevo.shared.common.model.offers.OfferPriceInfo
import com.teldevo.shared.common.search.HeaderData
import com.teldevo.shared.common.search.SearchParams
import com.teldevo.shared.common.tracking.TrackingScreen
import com.teldevo.shared.navigation.factory.OpenCalendarForResultRouteFactory
import com.teldevo.shared.navigation.factory.OpenDetailsRouteFactory
import com.teldevo.shared.navigation.factory.OpenFiltersRouteFactory
import com.teldevo.shared.navigation.factory.OpenGuestsForResultRouteFactory
import com.teldevo.shared.navigation.factory.OpenLocationsRouteFactory
import com.teldevo.shared.navigation.factory.ResultMapRouteFactory
import com.teldevo.ui.shared.composition.CompositionRatingStarsText
import maphandlers.ActionsHandler
import maphandlers.MapHandler
import maphandlers.OfferHandler
import maphandlers.SearchHandler
import maphandlers.SectionsHandler
import mapnavigation.MapRoute
import mapnavigation.ResultMapRoute
import network.NetworkStateListener
import network.idle
import viewmodel.BaseViewModel
import mvi.NavigationEvent
import mvi.ViewEvent
import mvi.screen
import dispatchers.IoDispatcher
import dateformat.AppDateFormatters
import errortracking.ErrorTracking
import kotlinx.coroutines.flow.asStateFlow
import mapsearch.MarkerType
import mapsearch.SearchController
import mapsearch.SearchServiceInteractor
import offersummary.OfferSummary
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.parcelize.Parcelize

/**
 * Only networkStateListener, openDetailsRouteFactory and mainViewModel are kept as properties; the
 * other dependencies are used only while the fields below are initialised.
 */
class MapViewModel(
    private val networkStateListener: NetworkStateListener,
    private val openDetailsRouteFactory: OpenDetailsRouteFactory,
    appDateFormatters: AppDateFormatters,
    searchServiceInteractor: SearchServiceInteractor,
    openFiltersRouteFactory: OpenFiltersRouteFactory,
    openCalendarForResultRouteFactory: OpenCalendarForResultRouteFactory,
    openGuestsForResultRouteFactory: OpenGuestsForResultRouteFactory,
    openLocationsRouteFactory: OpenLocationsRouteFactory,
    ioDispatcher: IoDispatcher,
    private val mainViewModel: MainViewModel,
    savedStateHandle: SavedStateHandle
) : BaseViewModel(savedStateHandle) {

    /**
     * The same tracker is also handed to ActionsHandler, so its actions are tied to the MAP
     * tracking screen.
     */
    override val tracker: NavigationEvent = screen(TrackingScreen.MAP)

    /**
     * sharedDataId selects the shared search data below and is also passed to the details route,
     * so both screens refer to the same shared data id.
     */
    private val arguments = MapRoute.argumentsFrom(savedStateHandle)
    private val searchSharedData = mainViewModel.searchSharedData(arguments.sharedDataId)
    private val searchService = searchSharedData.searchService
    /**
     * The controller is built once per view model and shared by the search, map and sections
     * handlers; its error stream is collected in init.
     */
    private val searchController = SearchController(searchSharedData, searchServiceInteractor, ioDispatcher)

    // region state

    private val stateFlow = savedStateFlow(MutableStateFlow(State()), "mvi_map_view_model_state")
    /**
     * ActionsHandler receives this read-only flow rather than stateFlow, so it can observe state
     * but cannot update it directly.
     */
    val uiState = stateFlow.asStateFlow()

    // endregion

    // region handlers + actions

    private val actionsHandler by lazy {
        // Created on first access, which happens in handleEvent or when sectionsHandler is built,
        // so environment() is not called during construction.
        ActionsHandler(environment(), searchService, tracker, uiState, this)
    }

    /**
     * The handler gets ::navigate so it can open the filters, calendar, guests and locations
     * routes built by the factories passed next to it.
     */
    private val searchHandler = SearchHandler(
        stateFlow,
        searchController,
        searchService,
        appDateFormatters,
        this,
        ::navigate,
        openFiltersRouteFactory,
        openCalendarForResultRouteFactory,
        openGuestsForResultRouteFactory,
        openLocationsRouteFactory,
    )

    /**
     * Built eagerly with the network listener, sharing stateFlow and the controller with the other
     * handlers.
     */
    private val mapHandler = MapHandler(
        stateFlow,
        searchController,
        this,
        networkStateListener,
    )
    /**
     * Lazy, and its constructor reads actionsHandler, so the first sections event also creates
     * actionsHandler if it does not exist yet.
     */
    private val sectionsHandler by lazy {
        SectionsHandler(stateFlow, searchController, actionsHandler, this, arguments)
    }

    /**
     * restartSearch is passed as a callback, so anything this handler triggers uses the same
     * idle-gated search path as the filter, guest and calendar events.
     */
    private val offerHandler = OfferHandler(
        stateFlow,
        searchService,
        this,
        ::restartSearch,
    )

    /**
     * addCloseable ties the listener's closing to the view model's clearing; the launched
     * collector reports every controller error with the "map" tracking screen.
     */
    init {
        addCloseable(networkStateListener)
        launch {
            searchController.errors()
                .collect { t ->
                    CategorizedException
                        .errorBuilder(t)
                        .withTracking(ErrorTracking(screen = "map"))
                        .report()
                }
        }
    }

    /**
     * The boolean from idle is inverted into isLoading, for example false gives isLoading = true,
     * and the search runs only in onIdle with errors from idle waiting ignored.
     */
    private fun restartSearch(searchParams: SearchParams) {
        networkStateListener.idle(
            scope = this,
            onStateChange = { stateFlow.update { old -> old.copy(isLoading = !it) } },
            ignoreErrors = true,
            onIdle = {
                searchController.search(searchParams)
            },
        )
    }

    // endregion

    // region events

    override fun handleEvent(event: ViewEvent) {
        // Events that are not MapEvent are not handled here.
        if (event is MapEvent) {
            when (event) {
                // The offer handler starts before the actions handler, and OnStop keeps the same
                // order; the first OnStart may also create the lazy actionsHandler.
                MapEvent.OnStart -> {
                    offerHandler.onStart()
                    actionsHandler.onStart()
                }

                MapEvent.OnStop -> {
                    offerHandler.onStop()
                    actionsHandler.onStop()
                }

                MapEvent.OnFiltersClick -> searchHandler.openFilters()
                MapEvent.OnLocationClick -> searchHandler.openLocation()
                MapEvent.OnGuestsClick -> searchHandler.openGuests()
                // The actions handler is told about the reset before the search handler resets the
                // filters.
                MapEvent.ResetFilters -> {
                    actionsHandler.onResetFilters()
                    searchHandler.resetFilters()
                }

                MapEvent.OnRetry -> actionsHandler.onRetry()
                // Back presses and map readiness go to the lazy sectionsHandler, so the first of
                // these events creates it.
                MapEvent.OnBackPressed -> sectionsHandler.onBackPressed()
                MapEvent.OnMapReady -> sectionsHandler.onMapReady()
                is MapEvent.OnFiltersUpdate -> {
                    // The search is restarted before the actions handler learns that filters
                    // changed.
                    restartSearch(event.searchParams)
                    actionsHandler.onFiltersUpdated()
                }

                is MapEvent.OnGuestsUpdate -> restartSearch(event.searchParams)
                is MapEvent.OnCalendarUpdate -> restartSearch(event.searchParams)
                is MapEvent.OnLocationUpdate -> offerHandler.onLocationUpdate(event.searchParams)
                is MapEvent.OnInitialBoundsSet -> offerHandler.onInitialBoundsSet(event.bounds)
                is MapEvent.OnMapMarkerClick -> sectionsHandler.onMarkerClick(event.searchFeedIndex)
                is MapEvent.OnVisibleMapBoundsUpdate -> offerHandler.onVisibleBoundsUpdate(event.newBounds)
                is MapEvent.OnOfferCardClick -> {
                    // The route carries caller type MAP, the tracking source "serp_map" and the
                    // shared data id taken from this screen's arguments.
                    val route = openDetailsRouteFactory.create(
                        OpenDetailsRouteFactory.Args(
                            searchFeedIndex = event.searchFeedIndex,
                            callerType = OpenDetailsRouteFactory.CallerType.MAP,
                            sourceFoTracking = "serp_map",
                            sharedDataId = arguments.sharedDataId,
                        )
                    )
                    // The details screen opens right away, without waiting for any search.
                    navigate(route)
                }
            }
        }
    }

    /**
     * Only OpenResultMap gets extra handling; every action, this one included, still reaches the
     * base implementation.
     */
    override fun handleAction(event: BaseViewModel.ViewAction) = when (event) {
        is BaseViewModel.ViewAction.OpenResultMap -> {
            val offerCard: State.OfferCard? = stateFlow.value.selectedOffer
            val searchFeedIndex: SearchFeedIndex? = offerCard?.searchFeedIndex
            // With no selected offer the safe-call chain gives null here, so the result map opens
            // with a null offer id.
            val offerId: String? = searchFeedIndex?.offerId

            val arguments = ResultMapRouteFactory.Arguments(
                offerId,
                ResultMapRouteFactory.ResultMapKey.SERP
            )

            val route = ResultMapRoute(arguments)
            navigate(route)
            // Called after navigate, so base handling runs once the result map route has been
            // sent.
            super.handleAction(event)
        }

        else -> super.handleAction(event)
    }

    // endregion

    sealed class MapEvent : ViewEvent() {
        /**
         * Update events carry the new SearchParams; marker clicks and initial bounds allow null
         * values.
         */
        object ResetFilters : MapEvent()
        data class OnGuestsUpdate(val searchParams: SearchParams) : MapEvent()
        data class OnFiltersUpdate(val searchParams: SearchParams) : MapEvent()
        data class OnCalendarUpdate(val searchParams: SearchParams) : MapEvent()
        data class OnVisibleMapBoundsUpdate(val newBounds: GeoBounds) : MapEvent()
        data class OnInitialBoundsSet(val bounds: GeoBounds?) : MapEvent()
        data class OnOfferCardClick(val searchFeedIndex: SearchFeedIndex) : MapEvent()
        data class OnMapMarkerClick(val searchFeedIndex: SearchFeedIndex?) : MapEvent()
        data class OnLocationUpdate(val title: String, val searchParams: SearchParams) : MapEvent()
        object OnFiltersClick : MapEvent()
        object OnLocationClick : MapEvent()
        object OnGuestsClick : MapEvent()
        object OnRetry : MapEvent()
        object OnStart : MapEvent()
        object OnStop : MapEvent()
        object OnBackPressed : MapEvent()
        object OnMapReady : MapEvent()
    }

    /**
     * A fresh State() has isInitialSearch = true and no markers, bounds or selection.
     */
    @Immutable
    @Parcelize
    data class State(
        val selectedOffer: OfferCard? = null,
        val isLoading: Boolean = false,
        val markers: List<Marker> = emptyList(),
        val displayBounds: DisplayBounds? = null,
        val currentlyVisibleBounds: GeoBounds? = null,
        val isRedoSearchButtonVisible: Boolean = false,
        val initialSearchParams: SearchParams? = null,
        val isInitialSearch: Boolean = true,
        val headerData: HeaderData = HeaderData(),
        val isHeaderExpanded: Boolean = false,
        val showDiscountInfo: Boolean = false,
    ) : Parcelable {

        /**
         * All three flags must be off. A fresh State() is not idle because isInitialSearch is
         * true; a state with only isLoading = true is not idle either.
         */
        val isIdle: Boolean
            get() = !isRedoSearchButtonVisible && !isLoading && !isInitialSearch

        @Immutable
        @Parcelize
        sealed class DisplayBounds : Parcelable {
            /**
             * Provided carries an animate flag, while Applied holds only the bounds.
             */
            data class Provided(val geoBounds: GeoBounds, val animate: Boolean) : DisplayBounds()

            data class Applied(val geoBounds: GeoBounds) : DisplayBounds()
        }

        /**
         * Each marker keeps its feed index, which is the same type that marker-click and
         * card-click events carry.
         */
        @Immutable
        @Parcelize
        data class Marker(
            val searchFeedIndex: SearchFeedIndex,
            val priority: Int,
            val content: Content,
            val isSelected: Boolean,
            val type: MarkerType,
            val geoLocation: LatLon,
        ) : Parcelable {

            @Immutable
            @Parcelize
            sealed class Content : Parcelable {
                /**
                 * A marker shows either title text or the Loading object.
                 */
                data class Title(val text: String) : Content()
                object Loading : Content()
            }
        }

        /**
         * Represents offer
         */
        @Immutable
        @Parcelize
        data class OfferCard(
            val searchFeedIndex: SearchFeedIndex,
            val summary: String,
            val generalTitle: String,
            val rating: CompositionRatingStarsText,
            val price: OfferPriceInfo?,
            val images: List<Image>?,
            val isAlternative: Boolean,
        ) : Parcelable {
            /**
             * The price comes in separately and may be null. Summary, title, rating and images are
             * read from offerItem.offer, and isAlternative comes from the item's type.
             */
            companion object OfferCardFactory {
                fun create(offerItem: OfferItem, priceInfo: OfferPriceInfo?) = OfferCard(
                    searchFeedIndex = offerItem.searchFeedIndex,
                    summary = OfferSummary.summaryOf(offerItem.offer),
                    generalTitle = offerItem.offer.generalTitle,
                    rating = CompositionRatingStarsText.fromRating(offerItem.offer.ratings),
                    price = priceInfo,
                    images = offerItem.offer.images,
                    isAlternative = offerItem.type.isAlternative(),
                )
            }
        }
    }
}
