/*
 * Hosts the search map as a Compose screen driven by MapViewModel: taps, camera moves and
 * lifecycle callbacks become MapEvent calls to onEvent, and the screen redraws from the view
 * model's uiState. The results of the pickers the map opens (filters, guests, location and
 * calendar) are registered in onCreate and fed back to the view model as events. The filters route
 * handed to the view model does not navigate by itself but launches the fragment's activity-result
 * launcher, so that launcher must be registered in onCreate before the view model can open
 * filters. The view model itself is built lazily from application singletons on its first access.
 */
package com.teldevo.feature.map.screen

import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.checkout.state.Environment
import appsettings.AppDateFormatters
import com.teldevo.MainApplication
import com.teldevo.R
import com.teldevo.calendar.concrete.CalendarRouteFactory
import com.teldevo.feature.filters.OpenFiltersForResult
import com.teldevo.feature.map.screen.MapViewModel.MapEvent
import com.teldevo.feature.shared.base.compose.MviComposeFragment
import com.teldevo.feature.shared.base.main.searchSharedData
import com.teldevo.shared.common.search.SearchFiltersParams
import com.teldevo.shared.navigation.factory.GuestsResultRouteFactory
import com.teldevo.shared.navigation.factory.OpenCalendarForResultRouteFactory.CalendarResultKey
import com.teldevo.shared.navigation.factory.OpenFiltersRouteFactory
import com.teldevo.shared.navigation.factory.OpenMapRouteFactory
import com.teldevo.shared.navigation.factory.ReturnLocationResultRouteFactory
import com.teldevo.shared.navigation.route.result.CalendarResultRoute
import com.teldevo.shared.navigation.route.result.registerForResult
import com.teldevo.ui.screens.details.DetailsRouteFactory
import com.teldevo.ui.screens.guests.GuestsRouteFactory
import com.teldevo.ui.screens.locations.LocationsRouteFactory
import kotlinx.coroutines.Dispatchers
import map.marker.MapMarkerPopupProperties
import map.marker.MarkerPopupRenderer
import map.marker.pin
import mapsearch.SearchServiceInteractor
import mapview.MapMarker
import mapview.MapView
import network.NetworkStateListener
import route.Route
import routing.readArgs
import viewmodel.BaseViewModel

/** The app's loaded environment, which the map's actions go with. */
internal fun environment(): Environment? = MainApplication.instance.environment?.environment

/**
 * The search map of a search session (MapRoute): its view model made with the app's services, the
 * pickers' results handed to it as map events, and the map screen.
 */
class MapFragment : MviComposeFragment<MapViewModel>() {
    /**
     * lateinit: assigned in onCreate and read only when the filters route runs; running that route
     * before onCreate would throw UninitializedPropertyAccessException.
     */
    private lateinit var filters: ActivityResultLauncher<OpenFiltersRouteFactory.Arguments>

    /**
     * The factory runs on the first access of viewModel and only when the fragment's store has no
     * MapViewModel yet; mainViewModel is the application-wide instance shared with other screens.
     */
    override val viewModel: MapViewModel by viewModels {
        viewModelFactory {
            initializer {
                val app = MainApplication.instance
                MapViewModel(
                    networkStateListener = NetworkStateListener(app),
                    openDetailsRouteFactory = DetailsRouteFactory,
                    appDateFormatters = AppDateFormatters(app.environmentSettings),
                    searchServiceInteractor = SearchServiceInteractor(),
                    openFiltersRouteFactory = object : OpenFiltersRouteFactory {
                        // The route defers the launch: nothing happens until the view model
                        // navigates with it, and then the filters screen's result comes back
                        // through the callback registered in onCreate.
                        override fun create(args: OpenFiltersRouteFactory.Arguments) = Route { filters.launch(args) }
                    },
                    openCalendarForResultRouteFactory = CalendarRouteFactory,
                    openGuestsForResultRouteFactory = GuestsRouteFactory,
                    openLocationsRouteFactory = LocationsRouteFactory,
                    ioDispatcher = Dispatchers.IO,
                    mainViewModel = app.mainViewModel,
                    savedStateHandle = createSavedStateHandle(),
                ).also { it.injectTracker(app.tracker) }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The session id comes from the route's arguments; requireArguments throws
        // IllegalStateException when the fragment has none.
        val sharedDataId = readArgs<OpenMapRouteFactory.Arguments>(requireArguments()).sharedDataId
        // Result launchers must be registered before the fragment is started, hence here; a null
        // result, from a cancelled filters screen, sends no event.
        filters = registerForActivityResult(OpenFiltersForResult(sharedDataId)) { it?.let { params -> viewModel.onEvent(MapEvent.OnFiltersUpdate(params)) } }
        // Guests results sent with the MAP key arrive here and update only the search params.
        registerForResult<GuestsResultRouteFactory.Arguments>(this, this, GuestsResultRouteFactory.GuestsResultKey.MAP) {
            viewModel.onEvent(MapEvent.OnGuestsUpdate(it.searchParams))
        }
        // Location results sent with the UPDATE_MAP key arrive here.
        registerForResult<ReturnLocationResultRouteFactory.Args>(this, this, ReturnLocationResultRouteFactory.LocationResultKey.UPDATE_MAP) {
            // The session's current search params are read at the moment the result arrives, not
            // when the picker was opened.
            val current = MainApplication.instance.mainViewModel.searchSharedData(sharedDataId).searchService.params.value
            // Map addition lets the result win on shared keys, e.g. current {a=1, b=2} plus result
            // {b=3} gives {a=1, b=3}.
            val params = SearchFiltersParams(current.toMap() + it.searchParams.toMap())
            viewModel.onEvent(MapEvent.OnLocationUpdate(it.location, params))
        }
        // Calendar results sent with the SERP_MAP key reach the view model unchanged.
        CalendarResultRoute.launch(this, CalendarResultKey.SERP_MAP) { viewModel.onEvent(MapEvent.OnCalendarUpdate(it)) }
        // The callback is bound to this fragment's lifecycle and consumes the back press; what
        // back does is left to the view model's OnBackPressed handling.
        requireActivity().onBackPressedDispatcher.addCallback(this) { viewModel.onEvent(MapEvent.OnBackPressed) }
    }

    override fun onStart() {
        super.onStart()
        // OnStart is sent after the fragment has started, and OnStop before it stops, so the view
        // model's active period lies inside the fragment's.
        viewModel.onEvent(MapEvent.OnStart)
    }

    override fun onStop() {
        viewModel.onEvent(MapEvent.OnStop)
        super.onStop()
    }

    @Composable
    override fun Content() {
        // Each uiState emission recomposes Content with the new state.
        val state by viewModel.uiState.collectAsState()
        val context = LocalContext.current
        // The renderer is rebuilt only when the remembered popup values change; pins are still
        // rendered again for every marker on each recomposition.
        val values = MapMarkerPopupProperties.create().rememberValues()
        val renderer = remember(values) { MarkerPopupRenderer(values, context) }
        // LaunchedEffect(Unit) runs once each time Content enters composition, so OnMapReady
        // follows composition, not a map-loaded callback.
        LaunchedEffect(Unit) { viewModel.onEvent(MapEvent.OnMapReady) }
        Column(Modifier.fillMaxSize()) {
            Text(state.headerData.title, Modifier.padding(horizontal = 16.dp))
            Text(state.headerData.subtitle, Modifier.padding(horizontal = 16.dp))
            Row(Modifier.padding(horizontal = 8.dp)) {
                Button(onClick = { viewModel.onEvent(MapEvent.OnLocationClick) }) { Text(stringResource(R.string.locations_query)) }
                Button(onClick = { viewModel.onEvent(MapEvent.OnGuestsClick) }) { Text(stringResource(R.string.search_guests)) }
                Button(onClick = { viewModel.onEvent(MapEvent.OnFiltersClick) }) { Text(stringResource(R.string.app_filter_title)) }
            }
            Box(Modifier.weight(1f).fillMaxWidth()) {
                // Camera bounds are passed only when the state's bounds are Provided; any other
                // DisplayBounds gives null.
                MapView(
                    cameraBounds = (state.displayBounds as? MapViewModel.State.DisplayBounds.Provided)?.geoBounds,
                    markers = state.markers.map { marker ->
                        val title = (marker.content as? MapViewModel.State.Marker.Content.Title)?.text
                        val pin = renderer.pin(title, marker.type, marker.isSelected)
                        MapMarker(marker.geoLocation, pin.bitmap, pin.anchorV, title.orEmpty(), marker.priority.toFloat()) {
                            // A marker tap reports its search feed index; a tap on empty map sends
                            // the same event with null.
                            viewModel.onEvent(MapEvent.OnMapMarkerClick(marker.searchFeedIndex))
                        }
                    },
                    onCameraBoundsApplied = { viewModel.onEvent(MapEvent.OnInitialBoundsSet(it)) },
                    onCameraMoved = { viewModel.onEvent(MapEvent.OnVisibleMapBoundsUpdate(it)) },
                    onMapClick = { viewModel.onEvent(MapEvent.OnMapMarkerClick(null)) },
                    modifier = Modifier.fillMaxSize(),
                )
                // Redo search sends OnRetry, the same event used for retrying.
                if (state.isRedoSearchButtonVisible) {
                    Button(onClick = { viewModel.onEvent(MapEvent.OnRetry) }, Modifier.align(Alignment.TopCenter)) {
                        Text(stringResource(R.string.map_redo_search))
                    }
                }
                // The spinner and the offer card are drawn over the map inside the same Box, so
                // they take no space from it.
                if (state.isLoading) CircularProgressIndicator(Modifier.align(Alignment.Center))
                state.selectedOffer?.let { card -> OfferCard(card, Modifier.align(Alignment.BottomCenter)) }
            }
            Row(Modifier.padding(horizontal = 8.dp)) {
                // OpenResultMap is a BaseViewModel view action, not a MapEvent, yet it goes
                // through the same onEvent.
                Button(onClick = { viewModel.onEvent(BaseViewModel.ViewAction.OpenResultMap) }) { Text(stringResource(R.string.map_list)) }
                // Resetting filters is left to the view model's ResetFilters handling.
                Button(onClick = { viewModel.onEvent(MapEvent.ResetFilters) }) { Text(stringResource(R.string.map_reset_filters)) }
            }
        }
    }

    @Composable
    private fun OfferCard(card: MapViewModel.State.OfferCard, modifier: Modifier) {
        // Tapping the card reports the card's search feed index, the same index the markers carry.
        Card(modifier.fillMaxWidth().padding(8.dp).clickable { viewModel.onEvent(MapEvent.OnOfferCardClick(card.searchFeedIndex)) }) {
            Column(Modifier.padding(12.dp)) {
                Text(card.generalTitle)
                // The summary line is left out when empty.
                if (card.summary.isNotEmpty()) Text(card.summary)
                // Reads uiState.value directly to find the marker with the card's index; the
                // marker's title is shown only when that marker exists and has Title content.
                val marker = viewModel.uiState.value.markers.firstOrNull { it.searchFeedIndex == card.searchFeedIndex }
                (marker?.content as? MapViewModel.State.Marker.Content.Title)?.let { Text(it.text) }
            }
        }
    }
}
