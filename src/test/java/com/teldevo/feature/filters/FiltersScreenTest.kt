package com.teldevo.feature.filters

import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.checkout.state.SettingsServer
import app.ui.compose.waitForText
import com.teldevo.MainApplication
import com.teldevo.shared.common.model.SharedDataId
import com.teldevo.shared.common.model.filters.Filters
import com.teldevo.shared.common.model.filters.FreeCancellationFilter
import com.teldevo.shared.common.search.SearchFiltersParams
import com.teldevo.shared.navigation.factory.FiltersResultRouteFactory.FiltersResultKey
import com.teldevo.shared.navigation.factory.OpenFiltersRouteFactory
import fragmentholder.FragmentHolderActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FiltersScreenTest {
    private val server = SettingsServer()
    private val compose = createEmptyComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(server).around(compose)

    @Test
    fun theFiltersScreenGivesBackTheSearchWithTheChosenFilters() {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        val filters = Filters(freeCancellation = FreeCancellationFilter("Free cancellation", true, false, null, null))
        val contract = OpenFiltersForResult(SharedDataId("search_tab"))
        val arguments = OpenFiltersRouteFactory.Arguments(FiltersResultKey.SERP, filters, SearchFiltersParams(mapOf("location" to "berlin")))
        ActivityScenario.launchActivityForResult<FragmentHolderActivity>(contract.createIntent(app, arguments)).use { scenario ->
            compose.waitForText("Free cancellation")
            compose.onNode(isToggleable()).performClick()
            compose.onNodeWithText("Accept all").performClick()
            val applied = contract.parseResult(scenario.result.resultCode, scenario.result.resultData)
            assertEquals(mapOf("location" to "berlin", "freeCancellation" to "1"), applied!!.toMap())
        }
    }
}
