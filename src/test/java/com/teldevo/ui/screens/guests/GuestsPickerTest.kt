/*
 * Drives the guests picker from two entry points under Robolectric and checks what it hands back.
 * The first test opens it from the main screen's Guests button, steps the counts with the "+"
 * buttons, and checks the search request that Apply leads to against canned SettingsServer
 * answers. The second test opens it through the route factory with a result key and reads the
 * Arguments that a ResultKeyContract listener receives. The server rule wraps the compose rule, so
 * the backend is up before any screen starts and stays up until compose is torn down.
 */
package com.teldevo.ui.screens.guests

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ActivityScenario
import app.checkout.state.SettingsServer
import app.ui.compose.waitForText
import com.teldevo.shared.common.model.guests.Guests
import com.teldevo.shared.common.search.SearchFiltersParams
import com.teldevo.shared.navigation.factory.JmGuestsResultRouteFactory
import com.teldevo.shared.navigation.factory.OpenJmGuestsForResultRouteFactory
import com.teldevo.shared.navigation.route.result.ResultKeyContract
import com.teldevo.ui.screens.main.MainActivity
import fragmentholder.FragmentHolderActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GuestsPickerTest {
    /**
     * Fake backend: tests put canned JSON into answers by path and read requested paths and
     * queries back from otherRequests.
     */
    private val server = SettingsServer()
    /**
     * An empty compose rule launches no activity, so each test starts its own with
     * ActivityScenario and the rule works on whatever compose content those activities show.
     */
    private val compose = createEmptyComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(server).around(compose)

    /**
     * Clicks the row-th "+" node in on-screen order, so the index depends on the picker's row
     * layout; 0 steps adults, 1 steps children, and 3 reaches a child's age row in both tests.
     */
    private fun plus(row: Int) = compose.onAllNodesWithText("+")[row].performClick()

    @Test
    fun theGuestsAndChildrensAgesPickedForTheSearchRunANewSearchWithThem() {
        // For 0..3 with "adults" this gives four options, valued "0" to "3" and titled "0 adults"
        // to "3 adults".
        fun options(range: IntRange, unit: String) = range.joinToString(",") { """{"value":"$it","title":"$it $unit"}""" }
        // Adults start at 2 through selectedCount, and the waits below expect each child added
        // here to show 8 years at first.
        server.answers["/api/v2/search/filters"] = """{"filters":{
            "adults":{"name":"Adults","key":"adults","selectedCount":2,"options":[${options(0..3, "adults")}]},
            "children":{"name":"Children","key":"children","options":[${options(0..3, "children")}]},
            "childrenAges":{"name":"Age of child","age":8,"options":[${options(0..17, "years")}]}}}"""
        // An empty but valid search answer lets the search after Apply finish, so the main screen
        // can show "No homes".
        server.answers["/api/v2/search"] = """{"summary":{"title":"No homes","offerCount":0},"filters":{},"offers":[]}"""
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForText("Guests")
            compose.onNodeWithText("Guests").performClick()
            // Robolectric only records the picker's intent on the application shadow, so the test
            // launches it itself as a FragmentHolderActivity.
            val picker: Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            ActivityScenario.launch<FragmentHolderActivity>(picker).use {
                compose.waitForText("Adults: 2 adults")
                // Adults go from 2 to 3.
                plus(0)
                compose.waitForText("Adults: 3 adults")
                // Two clicks take children from 0 to 2, which adds a second age row at 8 years.
                plus(1)
                plus(1)
                compose.waitForText("Age of child 2: 8 years")
                // Raises the second child from 8 to 9, so the ages become 8 and 9.
                plus(3)
                compose.waitForText("Age of child 2: 9 years")
                compose.onNodeWithText("Apply").performClick()
                // Waiting inside the picker's use block keeps the picker open until a search with
                // a query string has reached the backend.
                compose.waitUntil(30_000) { server.otherRequests.any { r -> r.startsWith("/api/v2/search?") } }
            }
            compose.waitForText("No homes")
            val search = server.otherRequests.first { it.startsWith("/api/v2/search?") }
            // %2C is an encoded comma, so both ages travel in one value, "8,9"; the request itself
            // is the failure message.
            assertTrue(search, "adults=3" in search && "children=2" in search && "childrenAges=8%2C9" in search)
            // A filters request with a query string must also have been made.
            assertTrue(server.otherRequests.any { it.startsWith("/api/v2/search/filters?") })
        }
    }

    @Test
    fun aChildAddedInAnOffersGuestsPickerGetsTheAgePickedForIt() {
        // Stays null until the listener receives the picker's result.
        var picked: JmGuestsResultRouteFactory.Arguments? = null
        // The key here must be the DETAILS key passed in the route's arguments below, or the
        // result is never delivered to this listener.
        ResultKeyContract.listeners[JmGuestsResultRouteFactory.JmGuestsResultKey.DETAILS.value] = { picked = it as JmGuestsResultRouteFactory.Arguments }
        // A started bare activity to open the route from; the route's intent is read back from
        // this activity's shadow.
        val opener = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The picker starts with search params holding only adults=2 and Guests with no children
        // and an empty list.
        JmGuestsRouteFactory.create(
            OpenJmGuestsForResultRouteFactory.Arguments(
                SearchFiltersParams(mapOf("adults" to "2")), Guests(2, 0, emptyList(), 0), JmGuestsResultRouteFactory.JmGuestsResultKey.DETAILS,
            ),
        ).open(opener)
        ActivityScenario.launch<FragmentHolderActivity>(shadowOf(opener).nextStartedActivity).use {
            compose.waitForText("Children: 0")
            // A child added here starts at age 0, unlike the 8 years the filters answer gave in
            // the other test.
            plus(1)
            compose.waitForText("Age of child 1: 0")
            // Two clicks take child 1 from 0 to 2.
            plus(3)
            plus(3)
            compose.waitForText("Age of child 1: 2")
            compose.onNodeWithText("Apply").performClick()
            compose.waitUntil(30_000) { picked != null }
        }
        // With one child the ages value is a single number, "2", with no comma.
        assertEquals("2", picked!!.searchParams.toMap()["childrenAges"])
    }
}
