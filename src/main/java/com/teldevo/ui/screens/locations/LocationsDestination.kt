/*
 * Shows a location picker fragment: a query field, a search button, a nearby button and a list of
 * suggestions from LocationsViewModel. Routes the view model emits as effects are opened from the
 * activity, and its one-shot UI events either ask for the coarse location permission, start a
 * nearby search from the device's last known position, or clear the query. The nearby button picks
 * between NEARBY_SEARCH and LOCATION_REQUEST from the current permission, and a granted permission
 * comes back as NEARBY_SEARCH. OpenLocationsRoute and LocationsRouteFactory open this fragment
 * from the caller's arguments.
 */
package com.teldevo.ui.screens.locations

import android.Manifest
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import api.mainApi
import app.ui.compose.AppTheme
import com.teldevo.MainApplication
import com.teldevo.R
import com.teldevo.shared.navigation.factory.OpenLocationsRouteFactory
import errors.errorMessage
import kotlinx.coroutines.launch
import route.NoAutoTrackedRoute
import route.Route
import xj.AutocompleterItem

/** The location picker of a search: suggestions for the typed query; the picked one goes back as the result. */
class LocationsDestination : Fragment() {
    /**
     * First access throws IllegalStateException with "No environment loaded" when the app has no
     * environment yet; the tracker is injected after construction.
     */
    private val viewModel: LocationsViewModel by viewModels {
        viewModelFactory {
            initializer {
                val app = MainApplication.instance
                LocationsViewModel(
                    checkNotNull(app.environment) { "No environment loaded" }.mainApi(),
                    app.environmentSettings,
                    app.remoteConfig,
                    createSavedStateHandle(),
                ).apply { injectTracker(app.tracker) }
            }
        }
    }

    /** Asks for the location permission; once given, searches near the user. */
    private val permission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) viewModel.onItemSelected(AutocompleterItem.NEARBY_SEARCH)
    }

    /**
     * Only coarse location is checked; it is also the only permission requested.
     */
    private fun hasLocationPermission() =
        ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

    /** Searches around the last position the device knows; without one nothing is picked. */
    @Suppress("MissingPermission")
    private fun searchNearby() {
        // If there is no LocationManager, nothing is picked.
        val manager = requireContext().getSystemService(LocationManager::class.java) ?: return
        // Providers enabled right now are tried in order, and the first one with a last known fix
        // wins; if none has a fix, no coordinates are sent.
        manager.getProviders(true).firstNotNullOfOrNull(manager::getLastKnownLocation)?.let {
            viewModel.selectCoordinates(it.latitude, it.longitude)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Created outside the collecting coroutine: its init subscribes its suggestion stream in a coroutine of its own
        // that must start at once, which a coroutine started from another one's body would not.
        val effects = viewModel.effects
        viewLifecycleOwner.lifecycleScope.launch { effects.collect { (it as Route).open(requireActivity()) } }
        // Events arrive through LiveData bound to the view lifecycle, so none are handled after
        // the view is destroyed.
        viewModel.events.observe(viewLifecycleOwner) { event ->
            when (event) {
                LocationsViewModel.UiEvent.NearbySearch -> searchNearby()
                // The permission callback above turns a grant into NEARBY_SEARCH; a refusal does
                // nothing.
                LocationsViewModel.UiEvent.LocationRequest -> permission.launch(Manifest.permission.ACCESS_COARSE_LOCATION)
                else -> viewModel.clearSearchQuery()
            }
        }
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme.themeWithSlots {
                    LocationsScreen(viewModel) {
                        // The permission is checked on each tap: with coarse location granted the
                        // tap searches nearby, and without it the request path starts.
                        viewModel.onItemSelected(if (hasLocationPermission()) AutocompleterItem.NEARBY_SEARCH else AutocompleterItem.LOCATION_REQUEST)
                    }
                }
            }
        }
    }
}

@Composable
private fun LocationsScreen(viewModel: LocationsViewModel, onNearby: () -> Unit) {
    val state by viewModel.state.collectAsState()
    // The field is seeded from state only once, because remember has no key, so later changes to
    // state.searchQuery do not overwrite what the user typed.
    var query by remember { mutableStateOf(state.searchQuery) }
    Column(Modifier.padding(16.dp)) {
        // Each keystroke updates the local text and goes to the view model.
        TextField(query, { query = it; viewModel.onQueryChanged(it) }, label = { Text(stringResource(R.string.locations_query)) })
        Button(onClick = { viewModel.onSearchTap() }) { Text(stringResource(R.string.search_run)) }
        Button(onClick = onNearby) { Text(stringResource(R.string.locations_nearby)) }
        state.error?.let { Text(errorMessage(LocalContext.current, it)) }
        LazyColumn {
            // Suggestion ids are the list keys, so two suggestions with the same id in one list
            // make the LazyColumn throw.
            items(state.suggestions, key = { it.id }) { suggestion ->
                Text(
                    suggestion.title ?: suggestion.shortTitle.orEmpty(),
                    Modifier.clickable { viewModel.onSuggestionSelected(suggestion) }.padding(vertical = 8.dp),
                )
            }
        }
    }
}

/** Opens the location picker; its result comes back under the arguments' result key. */
class OpenLocationsRoute(override val arguments: OpenLocationsRouteFactory.Arguments) :
    NoAutoTrackedRoute<OpenLocationsRouteFactory.Arguments>() {
    override val routeClass = LocationsDestination::class
}

/** The app's location picker route. */
object LocationsRouteFactory : OpenLocationsRouteFactory {
    /**
     * Only OpenLocationsRouteFactory.Arguments are accepted; any other Parcelable throws
     * ClassCastException.
     */
    override fun create(args: android.os.Parcelable) = OpenLocationsRoute(args as OpenLocationsRouteFactory.Arguments)
}
