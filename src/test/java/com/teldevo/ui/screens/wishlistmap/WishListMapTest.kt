/*
 * Exercises the map of a wish list's saved offers. Every test seeds one list, Summer, in the
 * wish_lists preferences, sets or leaves out the offers answer on the SettingsServer, launches
 * MainActivity and then starts the map through openMap. openMap taps the Wishlist tab, fires the
 * toolbar's map menu item and returns the intent that this started. Markers carry the offer's
 * price as their content description, so the tests wait for a price to know the offers have
 * arrived. Dates reach the map as CalendarResultRoute results: the SERP key sets the search's
 * dates that the map starts from, and the WISHLIST key sets dates picked on the map itself.
 */
package com.teldevo.ui.screens.wishlistmap

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.content.IntentCompat
import androidx.test.core.app.ActivityScenario
import app.checkout.state.SettingsServer
import app.ui.compose.waitForText
import com.teldevo.MainApplication
import com.teldevo.R
import com.teldevo.shared.common.search.SearchFiltersParams
import com.teldevo.shared.navigation.factory.OpenCalendarForResultRouteFactory
import com.teldevo.shared.navigation.factory.OpenCalendarForResultRouteFactory.CalendarResultKey
import com.teldevo.shared.navigation.route.result.CalendarResultRoute
import com.teldevo.ui.screens.details.DetailsActivity
import com.teldevo.ui.screens.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import routing.ROUTE_ARGS

@RunWith(RobolectricTestRunner::class)
class WishListMapTest {
    private val server = SettingsServer()
    private val compose = createEmptyComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(server).around(compose)

    /**
     * Builds one offer with a position and a price; only the latitude differs between offers, the
     * longitude is fixed.
     */
    private fun offer(id: String, title: String, price: String, lat: Double) =
        """{"id":"$id","title":"$title","shortLocation":"Rostock","geo":{"lat":$lat,"lng":12.1},"price":{"price":"$price"}}"""

    @Test
    fun aWishListsSavedOffersShowOnTheMapWithTheirPricesAndATappedOneOpensItsDetails() {
        MainApplication.instance.getSharedPreferences("wish_lists", Context.MODE_PRIVATE).edit()
            .putString("wish_lists", """[{"id":"1","title":"Summer","offers":["a","b"]}]""").commit()
        // Both saved offers come back available with their own prices, which become the content
        // descriptions of their markers.
        server.answers["/api/v2/search/offers"] = """{"offers":[{"id":"a","availability":"available","offer":${offer("a", "Beach house", "€ 80", 54.1)}},""" +
            """{"id":"b","availability":"available","offer":${offer("b", "Harbour flat", "€ 95", 54.2)}}]}"""
        val app = RuntimeEnvironment.getApplication()
        ActivityScenario.launch(MainActivity::class.java).use { main ->
            ActivityScenario.launch<WishListMapActivity>(openMap(main)).use {
                // Waiting for the second marker ensures that both offers are placed before one of
                // them is tapped.
                compose.waitUntil(30_000) { compose.onAllNodesWithContentDescription("€ 95").fetchSemanticsNodes().isNotEmpty() }
                compose.onNodeWithContentDescription("€ 80").performClick()
                // Tapping the marker shows the offer's title, and tapping that title must start
                // DetailsActivity, read from the application's started intents.
                compose.onNodeWithText("Beach house").performClick()
                assertEquals(DetailsActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
            }
        }
    }

    @Test
    fun theMapPricesTheOffersForTheSearchsDatesAndForTheDatesPickedOnIt() {
        MainApplication.instance.getSharedPreferences("wish_lists", Context.MODE_PRIVATE).edit()
            .putString("wish_lists", """[{"id":"1","title":"Summer","offers":["a"]}]""").commit()
        server.answers["/api/v2/search/offers"] = """{"offers":[{"id":"a","availability":"available","offer":${offer("a", "Beach house", "€ 560", 54.1)}}]}"""
        val app = RuntimeEnvironment.getApplication()
        // Arrival and duration as raw filter parameters, in the form the calendar hands them back.
        val searched = SearchFiltersParams(mapOf("arrival" to "2026-12-21", "duration" to "7"))
        ActivityScenario.launch(MainActivity::class.java).use { main ->
            // The search's dates, as its calendar hands them back.
            compose.waitForText("Dates")
            // Delivered to the main activity with the SERP key, this result sets the search's
            // dates before the map is opened.
            main.onActivity { CalendarResultRoute(CalendarResultKey.SERP, CalendarResultRoute.Arguments(searched)).open(it) }
            ActivityScenario.launch<WishListMapActivity>(openMap(main)).use { map ->
                compose.waitUntil(30_000) { compose.onAllNodesWithContentDescription("€ 560").fetchSemanticsNodes().isNotEmpty() }
                // The map's first offers request carries the search's arrival and duration.
                assertTrue(server.otherRequests.any { it.startsWith("/api/v2/search/offers?") && "arrival=2026-12-21" in it && "duration=7" in it })

                compose.onNodeWithText("Dates").performClick()
                // Tapping Dates on the map starts the calendar, whose route arguments under
                // ROUTE_ARGS must hold the WISHLIST key and start from the search's dates.
                val calendar = IntentCompat.getParcelableExtra(shadowOf(app).nextStartedActivity, ROUTE_ARGS, OpenCalendarForResultRouteFactory.Args::class.java)!!
                assertEquals(CalendarResultKey.WISHLIST to searched.toMap(), calendar.calendarResultKey to calendar.searchParams.toMap())

                // A different price for the new dates, so the new marker shows that a fresh
                // request was made and its answer used.
                server.answers["/api/v2/search/offers"] = """{"offers":[{"id":"a","availability":"available","offer":${offer("a", "Beach house", "€ 320", 54.1)}}]}"""
                // Delivered to the map activity with the WISHLIST key, as the calendar would
                // deliver it after a pick.
                map.onActivity { CalendarResultRoute(CalendarResultKey.WISHLIST, CalendarResultRoute.Arguments(SearchFiltersParams(mapOf("arrival" to "2027-01-04", "duration" to "4")))).open(it) }
                compose.waitUntil(30_000) { compose.onAllNodesWithContentDescription("€ 320").fetchSemanticsNodes().isNotEmpty() }
                assertTrue(server.otherRequests.any { it.startsWith("/api/v2/search/offers?") && "arrival=2027-01-04" in it && "duration=4" in it })
            }
        }
    }

    @Test
    fun aFailedOffersRequestIsSaidOnTheMap() {
        MainApplication.instance.getSharedPreferences("wish_lists", Context.MODE_PRIVATE).edit()
            .putString("wish_lists", """[{"id":"1","title":"Summer","offers":["a"]}]""").commit()
        ActivityScenario.launch(MainActivity::class.java).use { main ->
            ActivityScenario.launch<WishListMapActivity>(openMap(main)).use { compose.waitForText("Something went wrong. Please try again.") }
        }
    }

    @Test
    fun aFailedRequestForDatesPickedOnTheMapIsSaidUntilNewDatesPriceTheOffers() {
        MainApplication.instance.getSharedPreferences("wish_lists", Context.MODE_PRIVATE).edit()
            .putString("wish_lists", """[{"id":"1","title":"Summer","offers":["a"]}]""").commit()
        val answer = """{"offers":[{"id":"a","availability":"available","offer":${offer("a", "Beach house", "€ 560", 54.1)}}]}"""
        server.answers["/api/v2/search/offers"] = answer
        fun pick(arrival: String) = CalendarResultRoute(CalendarResultKey.WISHLIST, CalendarResultRoute.Arguments(SearchFiltersParams(mapOf("arrival" to arrival, "duration" to "4"))))
        ActivityScenario.launch(MainActivity::class.java).use { main ->
            ActivityScenario.launch<WishListMapActivity>(openMap(main)).use { map ->
                compose.waitUntil(30_000) { compose.onAllNodesWithContentDescription("€ 560").fetchSemanticsNodes().isNotEmpty() }
                // Without this answer the request for the next dates fails.
                server.answers.remove("/api/v2/search/offers")
                map.onActivity { pick("2027-01-04").open(it) }
                compose.waitForText("Something went wrong. Please try again.")

                server.answers["/api/v2/search/offers"] = answer
                map.onActivity { pick("2027-02-01").open(it) }
                // A later successful pick must clear the error; the marker keeps € 560 because the
                // restored answer is the same one.
                compose.waitUntil(30_000) { compose.onAllNodesWithText("Something went wrong. Please try again.").fetchSemanticsNodes().isEmpty() }
                compose.onNodeWithContentDescription("€ 560").assertExists()
            }
        }
    }

    /** Opens the map from the Wishlist tab's Map menu item; the map's intent. */
    private fun openMap(main: ActivityScenario<MainActivity>): Intent {
        compose.waitForText("Wishlist")
        compose.onNodeWithText("Wishlist").performClick()
        var toolbar: Toolbar? = null
        // The toolbar and its map item exist only once the Wishlist tab is shown, so the view tree
        // is searched again on each poll until the item is found.
        compose.waitUntil(30_000) {
            main.onActivity { toolbar = it.window.decorView.find() }
            toolbar?.menu?.findItem(R.id.wishlist_map_menu) != null
        }
        // performIdentifierAction runs the menu item's action as a tap on it would.
        main.onActivity { toolbar!!.menu.performIdentifierAction(R.id.wishlist_map_menu, 0) }
        // The map activity is not run here; its intent is taken from the application's started
        // intents and launched by the caller.
        return shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    }

    /**
     * Depth-first search that returns the view itself if it is a Toolbar, otherwise the first
     * Toolbar found among its children in order, or null if there is none.
     */
    private fun View.find(): Toolbar? =
        this as? Toolbar ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).find() } }
}
