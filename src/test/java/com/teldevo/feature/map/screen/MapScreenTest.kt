/*
 * Drives the map flow end to end under Robolectric: a served top location leads to a search, whose
 * Map button starts the map in a FragmentHolderActivity. There the test taps a price marker, opens
 * its offer card into details, drags the map and asks for a search of the new area. The server
 * rule answers each path from its answers map, and the test checks later requests through
 * otherRequests. Each screen change is read as the next started intent, so the steps must run in
 * this order.
 */
package com.teldevo.feature.map.screen

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.swipe
import androidx.test.core.app.ActivityScenario
import app.checkout.state.SettingsServer
import com.teldevo.ui.screens.main.MainActivity
import com.teldevo.ui.screens.details.DetailsActivity
import fragmentholder.FragmentHolderActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MapScreenTest {
    private val server = SettingsServer()
    private val compose = createEmptyComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(server).around(compose)

    /**
     * Builds one offer's JSON. Only the id, title, price and latitude vary, so the two markers sit
     * at different points while sharing the short location and provider.
     */
    private fun offer(id: String, title: String, price: String, lat: Double) =
        """{"id":"$id","title":"$title","shortLocation":"Rostock","providerName":"Dune Homes","geo":{"lat":$lat,"lng":12.1},"price":{"price":"$price"}}"""

    /**
     * Polls the condition until it holds and fails the test after 30,000 ms.
     */
    private fun waitFor(found: () -> Boolean) = compose.waitUntil(30_000, found)

    @Test
    fun theMapShowsTheSearchsOffersATappedMarkerShowsItsOfferAndAMovedMapSearchesTheNewArea() {
        val image = """{"url":"https://img.example/baltic.jpg"}"""
        server.answers["/evnetia"] = """{"locations":[{"id":"l42","label":"Baltic Sea","images":{"small":$image,"medium":$image,"large":$image}}]}"""
        val offers = listOf(offer("a", "Beach house", "€ 80", 54.1), offer("b", "Harbour flat", "€ 95", 54.2))
        server.answers["/api/v2/search"] = """{"summary":{"title":"2 holiday homes","offerCount":2,"exposedPriceType":"perNight"},"filters":{"params":{}},"offers":[${offers.joinToString(",")}]}"""
        // The offers endpoint gets the same two offers, each wrapped with its id and an
        // availability.
        server.answers["/api/v2/search/offers"] =
            """{"offers":[{"id":"a","availability":"available","offer":${offers[0]}},{"id":"b","availability":"available","offer":${offers[1]}}]}"""
        ActivityScenario.launch(MainActivity::class.java).use {
            waitFor { compose.onAllNodesWithText("Baltic Sea").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Baltic Sea").performClick()
            waitFor { compose.onAllNodesWithText("2 holiday homes").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Map").performClick()
            // Takes, and so removes, the intent the Map click started, so the later read after the
            // card click sees only the intent that click started.
            val map: Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            ActivityScenario.launch<FragmentHolderActivity>(map).use {
                // Markers carry their price as content description, so waiting for the second one
                // shows the markers are drawn before the first one is tapped.
                waitFor { compose.onAllNodesWithContentDescription("€ 95").fetchSemanticsNodes().isNotEmpty() }
                compose.onNodeWithContentDescription("€ 80").performClick()
                // The offer card joins shortLocation and providerName with a middle dot, which
                // gives this text from the fixture.
                waitFor { compose.onAllNodesWithText("Rostock · Dune Homes").fetchSemanticsNodes().isNotEmpty() }
                compose.onNodeWithText("Rostock · Dune Homes").performClick()
                assertEquals(DetailsActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component?.className)
                // Dragging 120 px to the left from the marker's center moves the map, which is
                // what brings up the area search button.
                compose.onNodeWithContentDescription("€ 95").performTouchInput { swipe(center, center - Offset(120f, 0f)) }
                waitFor { compose.onAllNodesWithText("Search this area").fetchSemanticsNodes().isNotEmpty() }
                compose.onNodeWithText("Search this area").performClick()
                // Passes once a search request carries a bounds parameter.
                waitFor { server.otherRequests.any { "/api/v2/search?" in it && "bounds=" in it } }
            }
        }
    }
}
