/*
 * Runs the search screen and its filters screen together against SettingsServer, with the filter
 * panel coming inside the search answer. openFilters taps Show offers and Filters on MainActivity
 * and returns the intent Robolectric recorded. Each test launches that intent itself, works the
 * Compose controls, and hands the result back to the main activity by hand. The second search
 * request recorded is then checked for the chosen filters' parameters. scrollTo and hasRole find
 * the filters' own list and its switches and checkboxes through semantics.
 */
package com.teldevo.feature.filters

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.test.core.app.ActivityScenario
import app.checkout.state.SettingsServer
import app.ui.compose.waitForText
import com.teldevo.MainApplication
import com.teldevo.ui.screens.main.MainActivity
import ie.SearchSharedData
import fragmentholder.FragmentHolderActivity
import hotel.search.filter.FilterModel.FilterControl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FiltersScreenTest {
    private val server = SettingsServer()
    private val compose = createEmptyComposeRule()

    /**
     * The server rule wraps the compose rule, so it is up before any screen makes its first
     * request.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(server).around(compose)

    // A panel without the price's currency: its prices show in the environment's (EUR).
    private val panel = """{
        "sorting":{"name":"Sort by","selected":"default","options":[{"value":"default","title":"Recommended"},{"value":"price","title":"Lowest price"}]},
        "price":{"name":"Price","minPrice":{"minValue":0,"maxValue":500},"maxPrice":{"minValue":0,"maxValue":500}},
        "freeCancellation":{"name":"Free cancellation"},
        "type":{"name":"Accommodation type","values":[{"value":"apartment","title":"Apartment"},{"value":"house","title":"House"}]},
        "rating":{"name":"Rating","options":[{"title":"Any","value":1},{"title":"4+","value":4}]},
        "params":{"location":"l42"}
    }"""

    // The filters' list (beside their Reset), not the search's list behind them.
    private fun hasRole(role: Role) = SemanticsMatcher.expectValue(SemanticsProperties.Role, role)

    /**
     * onNode needs exactly one match, the scrollable node with a Reset sibling;
     * performScrollToNode then scrolls that list until the node with the given text is reached.
     */
    private fun scrollTo(text: String) = compose.onNode(hasScrollAction() and hasAnySibling(hasText("Reset"))).performScrollToNode(hasText(text))

    /** Runs the search, waits for its [summary] and taps Filters: the filters screen's intent. */
    private fun openFilters(summary: String): Intent {
        compose.waitForText("Show offers")
        compose.onNodeWithText("Show offers").performClick()
        compose.waitForText(summary)
        compose.onNodeWithText("Filters").performClick()
        // The activity is started from the application, so the application's shadow holds the
        // intent; it is taken here, not launched.
        return shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    }

    @Test
    fun aSearchWithAFullFilterPanelShowsEachSectionAndItsChoicesGoIntoTheNextSearch() {
        server.answers["/api/v2/search"] = """{"summary":{"title":"2 holiday homes","offerCount":2},"filters":$panel,"offers":[]}"""
        // Two histogram buckets with counts 3 and 6, which the price control must carry in that
        // order.
        server.answers["/api/v2/search/histogram"] = """{"buckets":[{"from":0,"to":250,"count":3},{"from":250,"to":500,"count":6}]}"""
        ActivityScenario.launch(MainActivity::class.java).use { main ->
            val intent = openFilters("2 holiday homes")
            ActivityScenario.launchActivityForResult<FragmentHolderActivity>(intent).use { filters ->
                compose.waitForText("Recommended")
                scrollTo("Recommended")
                // Recommended is the panel's selected sort; tapping it opens the options so Lowest
                // price can be chosen, and the request carries that choice as sot=price.
                compose.onNodeWithText("Recommended").performClick()
                compose.waitForText("Lowest price")
                compose.onNodeWithText("Lowest price").performClick()
                scrollTo("Price")
                filters.onActivity { activity ->
                    val fragment = activity.supportFragmentManager.fragments.filterIsInstance<FiltersFragment>().single()
                    // single throws unless exactly one Price control exists across all sections.
                    val price = fragment.viewModel.stateFlow.value.filterSections.flatMap { it.elements }.map { it.mode }.filterIsInstance<FilterControl.Price>().single()
                    assertEquals(listOf(3, 6), price.element.histogram.map { it.count })
                    // They work on the search screen's session.
                    val session = routing.readArgs<FilterFragmentArgs>(fragment.requireArguments()).params
                    // The session id from the route's args must find SearchSharedData in the app's
                    // shared data store.
                    assertTrue(MainApplication.instance.mainViewModel.sharedDataStore.get(session) is SearchSharedData)
                }
                // Sets the range start to 100 within the panel's 0 to 500 through semantics; the
                // request must then carry minPricePerNight=100.
                compose.onNodeWithContentDescription("Range start").performSemanticsAction(SemanticsActions.SetProgress) { it(100f) }
                scrollTo("Free cancellation")
                // The first switch node is taken as Free cancellation's; the request must then
                // hold freeCancellation=1.
                compose.onAllNodes(hasRole(Role.Switch)).onFirst().performClick()
                // Apartment's checkbox, the first of the types'.
                scrollTo("House")
                compose.onAllNodes(hasRole(Role.Checkbox)).onFirst().performClick()
                scrollTo("4+")
                // 4+ is the rating option with value 4, so the request must hold rating=4.
                compose.onNodeWithText("4+").performClick()
                compose.onNodeWithText("Apply").performClick()
                // The two scenarios don't pass the result between themselves, so it is given to
                // the main activity as the result for the same intent it started.
                main.onActivity { shadowOf(it).receiveResult(intent, filters.result.resultCode, filters.result.resultData) }
            }
            // The first search came from Show offers; the second must follow the applied filters.
            compose.waitUntil(30_000) {
                server.otherRequests.count { it.startsWith("/api/v2/search?") } == 2
            }
            val request = server.otherRequests.last { it.startsWith("/api/v2/search?") }
            // location=l42 comes from the panel's params and must stay in the request beside every
            // chosen filter.
            listOf("location=l42", "sot=price", "minPricePerNight=100", "freeCancellation=1", "type=apartment", "rating=4").forEach {
                assertTrue("$it in $request", it in request)
            }
        }
    }

    @Test
    fun filtersAppliedAfterTheSearchScreenWasMadeAgainRunTheirSearch() {
        server.answers["/api/v2/search"] = """{"summary":{"title":"2 holiday homes","offerCount":2},"filters":$panel,"offers":[]}"""
        ActivityScenario.launch(MainActivity::class.java).use { main ->
            val intent = openFilters("2 holiday homes")
            // The device turns while the filters are open: the search screen and its filter button are made again.
            main.recreate()
            ActivityScenario.launchActivityForResult<FragmentHolderActivity>(intent).use { filters ->
                compose.waitForText("Recommended")
                scrollTo("Free cancellation")
                compose.onAllNodes(hasRole(Role.Switch)).onFirst().performClick()
                compose.onNodeWithText("Apply").performClick()
                main.onActivity { shadowOf(it).receiveResult(intent, filters.result.resultCode, filters.result.resultData) }
            }
            // The recreated screen must still run a second search, and that search must carry
            // freeCancellation=1.
            compose.waitUntil(30_000) {
                server.otherRequests.count { it.startsWith("/api/v2/search?") } == 2
            }
            assertTrue("freeCancellation=1" in server.otherRequests.last { it.startsWith("/api/v2/search?") })
        }
    }

    @Test
    fun aPriceSectionWithASinglePriceShowsBesideTheNextSections() {
        // Min and max are both 70 at each end, a price range with a single value.
        val onePrice = """{"minValue":70,"maxValue":70}"""
        server.answers["/api/v2/search"] = """{"summary":{"title":"1 holiday home","offerCount":1},"offers":[],"filters":{
            "price":{"name":"Price","currency":"EUR","minPrice":$onePrice,"maxPrice":$onePrice},"freeCancellation":{"name":"Free cancellation"}}}"""
        ActivityScenario.launch(MainActivity::class.java).use {
            // Launched without asking for a result, since only the layout is checked.
            ActivityScenario.launch<FragmentHolderActivity>(openFilters("1 holiday home")).use {
                compose.waitForText("Price")
                // The list is found by its Price descendant; scrolling it must reach Free
                // cancellation and show it on screen.
                compose.onNode(hasScrollAction() and hasAnyDescendant(hasText("Price"))).performScrollToNode(hasText("Free cancellation"))
                compose.onNodeWithText("Free cancellation").assertIsDisplayed()
            }
        }
    }
}
