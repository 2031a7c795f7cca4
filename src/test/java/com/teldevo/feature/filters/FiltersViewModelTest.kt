/*
 * Checks FiltersViewModel without a screen. Each test builds it from FilterFragmentArgs held in a
 * SavedStateHandle under ROUTE_ARGS, lets its start run by idling the main looper and sends
 * actions through onAction. It then reads either the state or, after Apply, the first effect.
 * FilterStateMapper turns the state into the selector states a screen would draw. Applying yields
 * a FilterResultCommand whose Apply params are compared as a map that includes the route's own
 * params. The last test adds a SearchSessionFilterStore on shared preferences, so a view model
 * opened later in the same session shows what an earlier one applied.
 */
package com.teldevo.feature.filters

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.picker.SelectorState
import com.teldevo.MainApplication
import android.content.Context
import app.filter.SearchSessionFilterStore
import W9.PreferenceStorage
import com.teldevo.shared.common.model.SharedDataId
import com.teldevo.shared.common.model.Value
import com.teldevo.shared.common.model.filters.SaleTypeFilters
import com.teldevo.shared.common.model.filters.SortingOption
import com.teldevo.shared.common.model.filters.ValueFilter
import com.teldevo.shared.common.model.filters.Filters
import com.teldevo.shared.common.model.filters.FreeCancellationFilter
import com.teldevo.shared.common.model.filters.Option
import com.teldevo.shared.common.model.filters.OptionFilter
import com.teldevo.shared.common.search.SearchFiltersParams
import com.teldevo.shared.navigation.factory.FiltersResultRouteFactory.FiltersResultKey
import config.RemoteConfig
import impressions.ImpressionHandler
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import navigation.FilterResult
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import routing.ROUTE_ARGS
import session.FilterResultCommand
import java.util.concurrent.CompletableFuture

@RunWith(RobolectricTestRunner::class)
class FiltersViewModelTest {
    /** The filters' view model for [args], with no search session store, once its start has run. */
    private fun open(app: MainApplication, args: FilterFragmentArgs) = FiltersViewModel(
        RemoteConfig(app), null, ImpressionHandler(), FilterEventTracker(app.tracker), null,
        SavedStateHandle(mapOf(ROUTE_ARGS to args)),
    ).also { it.injectTracker(app.tracker); shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun theControlsChangeTheFiltersThatApplyToTheSearch() {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        val filters = Filters(
            bedrooms = OptionFilter("Bedrooms", true, 0, listOf(Option("0", "Any"), Option("1", "1+"), Option("2", "2+")), "bedrooms", null),
            freeCancellation = FreeCancellationFilter("Free cancellation", true, false, null, null),
        )
        val args = FilterFragmentArgs(FiltersResultKey.SERP, SharedDataId("session"), SearchFiltersParams(mapOf("location" to "berlin")), filters)
        val viewModel = open(app, args)

        // Both lambdas are stubs: one answers null for any pair, and the other joins a value and a
        // currency with a space.
        val screen = FilterStateMapper(app.resources, { _, _ -> null }, { value, currency -> "$value $currency" })
        val stepper = screen.toUiState(viewModel.stateFlow.value).items.filterIsInstance<SelectorState.IntSelectorState>().single()
        // At 0 the stepper is at its lowest option, so minus is off and plus is on.
        assertEquals(listOf(0, false, true), listOf(stepper.value, stepper.minusEnabled, stepper.plusEnabled))

        // One plus step from 0 moves to the option with id 1, which is applied as bedrooms=1.
        viewModel.onAction(FiltersAction.OnIntPlusClick("bedrooms", 0))
        // The check change is sent with false, and the applied map below expects
        // freeCancellation=1 afterwards.
        viewModel.onAction(FiltersAction.OnBooleanCheckChange("freeCancellation", false))
        viewModel.onAction(FiltersViewModel.FilterEvent.OnApplyClick)
        // Idling runs the posted work, so the effect is emitted before it is read.
        shadowOf(Looper.getMainLooper()).idle()

        // first suspends until one effect arrives, and runBlocking waits for it on the test
        // thread.
        val result = runBlocking { viewModel.effects.first() } as FilterResultCommand
        val applied = (result.result as FilterResult.Apply).params.toMap()
        // The route's location=berlin is kept beside the two changed filters.
        assertEquals(mapOf("location" to "berlin", "bedrooms" to "1", "freeCancellation" to "1"), applied)
    }

    @Test
    fun withNoSortChosenTheFirstShowsChosenAndACollapsedListShowsItsCheckedRows() {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        val checked = listOf("Wifi", "Pool", "Gym", "Spa")
        // Seven amenities, four of them active; each id is the lowercased title.
        val amenities = listOf("Wifi", "Parking", "Garden", "Sauna", "Pool", "Gym", "Spa").map { Value(it.lowercase(), it, isActive = it in checked) }
        val filters = Filters(
            properties = ValueFilter("Amenities", true, ValueFilter.Values(amenities)),
            sortingOption = SortingOption("Sort by", listOf(Value("recommended", "Recommended"), Value("rating", "Best rated")), true, null),
        )
        val args = FilterFragmentArgs(FiltersResultKey.SERP, SharedDataId("session"), SearchFiltersParams(mapOf("location" to "garda")), filters)
        val viewModel = open(app, args)

        val items = FilterStateMapper(app.resources, { _, _ -> null }, { value, currency -> "$value $currency" }).toUiState(viewModel.stateFlow.value).items
        // No sort is selected in SortingOption, so its first option, Recommended, is shown as
        // chosen.
        assertEquals("Recommended", items.filterIsInstance<SelectorState.DropdownSelectorState>().single().activeOption.label)
        val list = items.filterIsInstance<SelectorState.BooleanListSelectorItemState>().single()
        // The collapsed list holds only the active rows, in the amenities' own order: Wifi, Pool,
        // Gym, Spa.
        assertEquals(checked, list.items.map { it.title })
    }

    @Test
    fun aKeywordSwitchesOnTheOptionsItNamesAndStaysWithTheSearchSessionAsAppliedAndResetRestoresTheDefaultSort() {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        val filters = Filters(
            type = ValueFilter("Type", true, ValueFilter.Values(listOf(Value("villa", "Villa"), Value("house", "Holiday house")))),
            properties = ValueFilter("Amenities", true, ValueFilter.Values(listOf(Value("sauna", "Sauna"), Value("pool", "Swimming pool")))),
            saleType = SaleTypeFilters("Booking", true, listOf(Value("provider", "Book with a partner"))),
            sortingOption = SortingOption("Sort by", listOf(Value("recommended", "Recommended"), Value("rating", "Best rated")), true, "rating"),
        )
        val args = FilterFragmentArgs(FiltersResultKey.SERP, SharedDataId("session"), SearchFiltersParams(mapOf("location" to "garda")), filters)
        // The store keeps its state in the search_session shared preferences, so each view model
        // opened below reads what an earlier one left.
        val store = SearchSessionFilterStore(PreferenceStorage(app.getSharedPreferences("search_session", Context.MODE_PRIVATE)))
        // Made off the main thread, so that its first search waits for the tracker, as it waits for the filters' request in the app.
        fun open() = CompletableFuture.supplyAsync {
            FiltersViewModel(RemoteConfig(app), store, ImpressionHandler(), FilterEventTracker(app.tracker), null, SavedStateHandle(mapOf(ROUTE_ARGS to args)))
        }.get().also { it.injectTracker(app.tracker); shadowOf(Looper.getMainLooper()).idle() }
        // Each pill as its label and active flag; freeTextState!! throws if the state has no
        // free-text part.
        fun FiltersViewModel.pills() = stateFlow.value.freeTextState!!.pillElements.map { it.label to it.isActive }
        // Taps Apply, runs the posted work and returns the Apply params of the first effect.
        fun FiltersViewModel.apply(): Map<String, String> {
            onAction(FiltersViewModel.FilterEvent.OnApplyClick)
            shadowOf(Looper.getMainLooper()).idle()
            return ((runBlocking { effects.first() } as FilterResultCommand).result as FilterResult.Apply).params.toMap()
        }

        val viewModel = open()
        viewModel.onAction(FiltersViewModel.FilterEvent.OnFreeTextFilterInputChanged("villa with sauna and pool"))
        viewModel.onAction(FiltersViewModel.FilterEvent.OnFreeTextFilterSearchClick)
        shadowOf(Looper.getMainLooper()).idle()
        // Each word of the keyword that names an option switches it on: villa for the type, and
        // sauna and pool for the amenities.
        assertEquals(listOf("Villa" to true, "Sauna" to true, "Swimming pool" to true), viewModel.pills())
        // The words that matched no option, in order, joined by a comma.
        assertEquals("with, and", viewModel.stateFlow.value.freeTextState!!.querySummary)
        // Both amenity pills are clicked while active, which turns them off, so only the type
        // stays in the applied map.
        viewModel.onAction(FiltersViewModel.FilterEvent.OnFreeTextFilterClicked("properties.sauna", true))
        viewModel.onAction(FiltersViewModel.FilterEvent.OnFreeTextFilterClicked("properties.pool", true))
        shadowOf(Looper.getMainLooper()).idle()
        // sot=rating comes from the panel's preselected sort, not from any tap.
        assertEquals(mapOf("location" to "garda", "type" to "villa", "sot" to "rating"), viewModel.apply())

        // Opened again in the same search session, the filters hold the keyword with its options as applied,
        // the ones turned off left off, also after an untouched Accept; Reset sorts as the panel does by default.
        val reopened = open()
        assertEquals("villa with sauna and pool", reopened.stateFlow.value.freeTextState!!.input)
        assertEquals(listOf("Villa" to true, "Sauna" to false, "Swimming pool" to false), reopened.pills())
        // Applying without touching anything gives the same map as the first apply.
        assertEquals(mapOf("location" to "garda", "type" to "villa", "sot" to "rating"), reopened.apply())
        val again = open()
        assertEquals(listOf("Villa" to true, "Sauna" to false, "Swimming pool" to false), again.pills())
        // Clear drops the keyword's type and sets the sort back to recommended, the panel's first
        // option.
        again.onAction(FiltersViewModel.FilterEvent.OnClearClick)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(mapOf("location" to "garda", "sot" to "recommended"), again.apply())
    }
}
