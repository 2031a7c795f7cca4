/*
 * Hosts the search screen and wires its pickers and follow-up screens to SearchResultsViewModel.
 * onCreate picks a SharedDataId and stores the results model under it in the main view model's
 * shared data store, so screens given that id can reach these results. It runs the route's search
 * on a fresh creation and registers result handlers for the guests, location and calendar pickers;
 * each of these handlers starts a new search. The open methods launch pickers, details and the map
 * with the current params and the id, and SearchScreen gets them as callbacks.
 */
package com.teldevo.ui.screens.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.ui.compose.AppTheme
import com.teldevo.MainApplication
import com.teldevo.calendar.concrete.CalendarRouteFactory
import com.teldevo.feature.story.openStoryContent
import com.teldevo.ui.screens.comparison.openComparison
import com.teldevo.shared.navigation.factory.OpenCalendarForResultRouteFactory
import com.teldevo.shared.navigation.factory.OpenCalendarForResultRouteFactory.CalendarResultKey
import com.teldevo.shared.navigation.route.result.CalendarResultRoute
import com.teldevo.shared.common.model.SearchOrigin
import com.teldevo.shared.navigation.factory.GuestsResultRouteFactory
import com.teldevo.shared.navigation.factory.GuestsResultRouteFactory.GuestsResultKey
import com.teldevo.shared.navigation.factory.OpenGuestsForResultRouteFactory
import com.teldevo.shared.navigation.factory.OpenLocationsRouteFactory
import com.teldevo.shared.navigation.factory.ReturnLocationResultRouteFactory
import com.teldevo.shared.navigation.factory.ReturnLocationResultRouteFactory.LocationResultKey
import com.teldevo.shared.common.search.SearchFiltersParams
import com.teldevo.shared.navigation.route.result.registerForResult
import com.teldevo.ui.screens.guests.GuestsRouteFactory
import com.teldevo.ui.screens.locations.LocationsRouteFactory
import com.teldevo.shared.common.model.SharedDataId
import com.teldevo.shared.common.model.feed.SearchFeedIndex
import com.teldevo.shared.common.model.offers.OfferPreview
import com.teldevo.shared.navigation.factory.OpenDetailsRouteFactory
import com.teldevo.ui.screens.details.DetailsRouteFactory
import java.util.UUID
import ie.SearchSharedData
import mapnavigation.MapRouteFactory
import com.teldevo.shared.navigation.factory.OpenMapRouteFactory

/**
 * The search screen: the search tab, or a search opened by [OpenSearchRoute], which searches its
 * params at once. The guests picker's result runs a new search; so does the location picker's, with the
 * picked location's params over the current ones.
 */
class SearchDestination : Fragment() {
    /**
     * Both models are scoped to this fragment; here search is only used for tracking.
     */
    private val search: MviSearchViewModel by viewModels()
    private val results: SearchResultsViewModel by viewModels()

    /** The id the screens opened from this search (details) find its results under. */
    private lateinit var sharedDataId: SharedDataId

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        search.injectTracker(MainApplication.instance.tracker)
        // The arguments are parsed only when the bundle holds route args; otherwise this is the
        // plain search tab and routeArgs is null.
        val routeArgs = arguments?.takeIf { it.containsKey(routing.ROUTE_ARGS) }?.let { OpenSearchRoute.fromBundle(it) }
        val routeParams = routeArgs?.searchParams
        // The route's id wins, then the id saved in onSaveInstanceState, then a new random UUID. A
        // recreated fragment therefore reuses its earlier id.
        sharedDataId = routeArgs?.sharedDataId ?: SharedDataId(savedInstanceState?.getString(SHARED_DATA_ID) ?: UUID.randomUUID().toString())
        // Done on every onCreate, with this fragment's current results model.
        MainApplication.instance.mainViewModel.sharedDataStore.put(sharedDataId, SearchSharedData(results))
        // Only on a fresh creation: after a configuration change, the fragment-scoped results
        // model still holds the earlier search.
        if (savedInstanceState == null && routeParams != null) results.search(routeParams)
        // The handlers are registered on every creation, so each fragment instance gets picker
        // results under these keys.
        registerForResult<GuestsResultRouteFactory.Arguments>(this, this, GuestsResultKey.SERP) { results.search(it.searchParams) }
        registerForResult<ReturnLocationResultRouteFactory.Args>(this, this, LocationResultKey.NEW_SEARCH) {
            // The maps are merged with the picked location's entries last, so they win on shared
            // keys. For example, current {a=1, b=2} plus picked {b=3} gives {a=1, b=3}.
            results.search(SearchFiltersParams(results.params.value.toMap() + it.searchParams.toMap()))
        }
        // The picked calendar params go straight into a new search.
        CalendarResultRoute.launch(this, CalendarResultKey.SERP) { results.search(it) }
    }

    /** Opens the offer's details from the search's list. */
    private fun openDetails(preview: OfferPreview) {
        // The offer is identified in the search feed by its preview id, and the search's params
        // and shared id travel with it.
        val args = OpenDetailsRouteFactory.Args(
            SearchFeedIndex(preview.id), OpenDetailsRouteFactory.CallerType.LIST, "serp_list", results.params.value, sharedDataId,
        )
        DetailsRouteFactory.create(args).open(requireActivity())
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The key that onCreate reads back when the fragment is recreated.
        outState.putString(SHARED_DATA_ID, sharedDataId.id)
    }

    /** Opens the location picker; it closes once a location is picked. */
    private fun openLocations() {
        // The picked location comes back under NEW_SEARCH, which the handler registered in
        // onCreate turns into a new search.
        LocationsRouteFactory.create(OpenLocationsRouteFactory.Arguments(true, true, LocationResultKey.NEW_SEARCH)).open(requireActivity())
    }

    /** Opens the dates picker on the current params. */
    private fun openDates() {
        // The picked dates come back under SERP to the calendar handler registered in onCreate.
        CalendarRouteFactory.create(OpenCalendarForResultRouteFactory.Args(results.params.value, CalendarResultKey.SERP, SearchOrigin.NEW)).open(requireActivity())
    }

    /** Opens the guests picker on the current params and the panel of the last search. */
    /** Opens the map of this search. */
    private fun openMap() {
        // Only the search's shared data id is passed along.
        MapRouteFactory.create(OpenMapRouteFactory.Arguments(null, sharedDataId)).open(requireActivity())
    }

    private fun openGuests() {
        // filterDetails comes from the latest result and is null before any result arrives.
        val args = OpenGuestsForResultRouteFactory.Arguments(
            results.params.value, results.result.value?.filterDetails, SearchOrigin.NEW, resultKey = GuestsResultKey.SERP,
        )
        GuestsRouteFactory.create(args).open(requireActivity())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // SearchScreen takes the guests, locations and dates callbacks by position, and the
            // rest by name.
            setContent { AppTheme.themeWithSlots { SearchScreen(results, sharedDataId, ::openGuests, ::openLocations, ::openDates, onOffer = ::openDetails, onMap = ::openMap,
                onStory = { openStoryContent(this@SearchDestination, it, results.params.value) },
                onCompare = { openComparison(requireActivity(), results.result.value?.offers.orEmpty(), sharedDataId) }) } }
        }

    override fun onResume() {
        super.onResume()
        // Counts a screen view on every resume, not once per creation.
        search.trackScreenView()
    }

    private companion object {
        const val SHARED_DATA_ID = "shared_data_id"
    }
}
