package com.teldevo.feature.filters

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.picker.SelectorState
import com.teldevo.MainApplication
import com.teldevo.shared.common.model.SharedDataId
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

@RunWith(RobolectricTestRunner::class)
class FiltersViewModelTest {
    @Test
    fun theControlsChangeTheFiltersThatApplyToTheSearch() {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        val filters = Filters(
            bedrooms = OptionFilter("Bedrooms", true, 0, listOf(Option("0", "Any"), Option("1", "1+"), Option("2", "2+")), "bedrooms", null),
            freeCancellation = FreeCancellationFilter("Free cancellation", true, false, null, null),
        )
        val args = FilterFragmentArgs(FiltersResultKey.SERP, SharedDataId("session"), SearchFiltersParams(mapOf("location" to "berlin")), filters)
        val viewModel = FiltersViewModel(
            RemoteConfig(app), null, ImpressionHandler(), FilterEventTracker(app.tracker), null,
            SavedStateHandle(mapOf(ROUTE_ARGS to args)),
        ).also { it.injectTracker(app.tracker) }
        shadowOf(Looper.getMainLooper()).idle()

        val screen = FilterStateMapper(app.resources, { _, _ -> null }, { value, currency -> "$value $currency" })
        val stepper = screen.toUiState(viewModel.stateFlow.value).items.filterIsInstance<SelectorState.IntSelectorState>().single()
        assertEquals(listOf(0, false, true), listOf(stepper.value, stepper.minusEnabled, stepper.plusEnabled))

        viewModel.onAction(FiltersAction.OnIntPlusClick("bedrooms", 0))
        viewModel.onAction(FiltersAction.OnBooleanCheckChange("freeCancellation", false))
        viewModel.onAction(FiltersViewModel.FilterEvent.OnApplyClick)
        shadowOf(Looper.getMainLooper()).idle()

        val result = runBlocking { viewModel.effects.first() } as FilterResultCommand
        val applied = (result.result as FilterResult.Apply).params.toMap()
        assertEquals(mapOf("location" to "berlin", "bedrooms" to "1", "freeCancellation" to "1"), applied)
    }
}
