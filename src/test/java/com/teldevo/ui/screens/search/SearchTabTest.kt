/*
 * Drives the search tab end to end under Robolectric. Each test fills the SettingsServer's answers
 * map with JSON bodies keyed by path, launches MainActivity and taps or scrolls Compose nodes
 * found by their text. It then checks what is shown and which request paths the server recorded in
 * otherRequests. The init block gives every test one top location, Baltic Sea with id l42, and
 * tests that need more locations overwrite that answer before launching. searchTheTopLocation,
 * searching and searches are the shared helpers for tapping that location, spotting an
 * indeterminate progress bar and picking out the main search requests.
 */
package com.teldevo.ui.screens.search

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.performScrollTo
import android.os.Bundle
import com.teldevo.MainApplication
import environment.EnvironmentSettings
import org.robolectric.Robolectric
import androidx.test.core.app.ActivityScenario
import app.checkout.state.SettingsServer
import app.ui.compose.waitForText
import com.teldevo.ui.screens.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class SearchTabTest {
    /**
     * Answers each request from answers by path and records the request paths with their queries
     * in otherRequests, which the asserts search by prefix and by query fragments.
     */
    private val server = SettingsServer()
    private val compose = createEmptyComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(server).around(compose)

    /**
     * Builds one offer's JSON with a fixed location and the price € 80 labelled per night; only
     * the id and the title vary between calls.
     */
    private fun offer(id: String, title: String) =
        """{"id":"$id","title":"$title","shortLocation":"Rostock","price":{"price":"€ 80","label":"per night"}}"""

    init {
        val image = """{"url":"https://img.example/baltic.jpg"}"""
        // One image object serves all three sizes, and l42 is the id that the search and offers
        // requests must carry.
        server.answers["/evnetia"] = """{"locations":[{"id":"l42","label":"Baltic Sea","images":{"small":$image,"medium":$image,"large":$image}}]}"""
    }

    @Test
    fun aTopLocationOfTheSearchTabRunsItsSearchAndListsTheAvailableOffersWithTheirLoadedDetails() {
        // The search answer lists offers a and b with their short titles only.
        server.answers["/api/v2/search"] =
            """{"summary":{"title":"2 holiday homes","offerCount":2},"filters":{"params":{}},"offers":[${offer("a", "Beach house")},${offer("b", "Harbour flat")}]}"""
        // The offers answer gives a a longer title and marks b notAvailable, so Harbour flat must
        // leave the list while a shows its detailed title.
        server.answers["/api/v2/search/offers"] =
            """{"offers":[{"id":"a","availability":"available","offer":${offer("a", "Beach house by the dunes")}},{"id":"b","availability":"notAvailable"}]}"""
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForText("Baltic Sea")
            compose.onNodeWithContentDescription("Baltic Sea").assertExists()
            compose.onNodeWithText("Baltic Sea").performClick()
            // Waiting for the detailed title shows that the offers request was made and its answer
            // replaced the search's short title.
            compose.waitForText("Beach house by the dunes")
            compose.onNodeWithText("2 holiday homes").assertExists()
            compose.onNodeWithText("Harbour flat").assertDoesNotExist()
            compose.onNodeWithText("€ 80 per night", substring = true).assertExists()
            // Top locations are asked for with limit 10, then the search and the offers batch for
            // l42, whose ids a and b are joined by a comma encoded as %2C.
            assertTrue(server.otherRequests.any { it.startsWith("/evnetia?limit=10") })
            assertTrue(server.otherRequests.any { it.startsWith("/api/v2/search?location=l42") })
            assertTrue(server.otherRequests.any { it.startsWith("/api/v2/search/offers?location=l42") && "ids=a%2Cb" in it })
        }
    }

    @Test
    fun aRestoredProcessShowsTheTopLocationsOnceTheSettingsLoadAndEachCanBeScrolledTo() {
        val image = """{"url":"https://img.example/sea.jpg"}"""
        val names = listOf("Baltic Sea", "Black Forest", "Harz", "Lake Constance", "Moselle", "North Sea")
        // Gives the six names the ids l0 to l5 in list order, all with the same image.
        server.answers["/evnetia"] = """{"locations":[${names.mapIndexed { i, name -> """{"id":"l$i","label":"$name","images":{"small":$image,"medium":$image,"large":$image}}""" }.joinToString(",")}]}"""
        val state = Bundle()
        // The first activity shows the locations and is then paused, stopped and destroyed, and
        // the saved state is kept in the Bundle for the restored activity.
        Robolectric.buildActivity(MainActivity::class.java).setup().also { compose.waitForText("Baltic Sea") }
            .pause().stop().saveInstanceState(state).destroy()
        // The process is gone: a new one has no environment until MainActivity has loaded the settings again.
        MainApplication::class.java.getDeclaredField("environment").apply { isAccessible = true }.set(MainApplication.instance, null)
        // With the environment field cleared and the status set back to LOADING, the restored
        // activity has to fetch the settings again before it can show anything.
        MainApplication.instance.environmentSettings.setStatus(EnvironmentSettings.EnvironmentStatus.LOADING)
        // Builds MainActivity again from the saved Bundle, as a new process would.
        val restored = Robolectric.buildActivity(MainActivity::class.java).setup(state)
        compose.waitForText("Baltic Sea")
        // Two location requests, one per activity, show that the restored one loaded the locations
        // itself.
        assertEquals(2, server.otherRequests.count { it.startsWith("/evnetia") })
        // On the default small screen the last one lies below the tab bar until the list scrolls.
        compose.onNodeWithText("North Sea").performScrollTo().assertIsDisplayed()
        // Destroyed, it leaves no running composition behind for the next test.
        restored.pause().stop().destroy()
    }

    @Test
    @Config(qualifiers = "land")
    fun onTheDefaultScreenTurnedSidewaysTheFormAndEachTopLocationCanBeScrolledToAndTapped() {
        val image = """{"url":"https://img.example/sea.jpg"}"""
        val names = listOf("Baltic Sea", "Black Forest", "Lake Garda", "Algarve")
        server.answers["/evnetia"] = """{"locations":[${names.mapIndexed { i, name -> """{"id":"l$i","label":"$name","images":{"small":$image,"medium":$image,"large":$image}}""" }.joinToString(",")}]}"""
        // No offers answer is set here, so the test waits only for the short title Beach house
        // from the search answer.
        server.answers["/api/v2/search"] = """{"summary":{"title":"1 holiday home","offerCount":1},"filters":{},"offers":[${offer("a", "Beach house")}]}"""
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForText("Baltic Sea")
            compose.onNodeWithText("Show offers").performScrollTo().assertIsDisplayed()
            // Algarve is the fourth name, so its search must carry location=l3; in landscape it
            // has to be scrolled into view before the tap.
            compose.onNodeWithText("Algarve").performScrollTo().assertIsDisplayed().performClick()
            compose.waitForText("Beach house")
            // single() also fails if the tap started more than one search.
            assertTrue(searches().single().startsWith("/api/v2/search?location=l3"))
            compose.onNodeWithText("Beach house").performScrollTo().assertIsDisplayed()
            // Show offers runs the same search again, and the wait below counts that second search
            // request.
            compose.onNodeWithText("Show offers").performScrollTo().assertIsDisplayed().performClick()
            compose.waitUntil(30_000) { searches().size == 2 }
        }
    }

    /** Searches the top location Baltic Sea, as its tap on the search tab does. */
    private fun searchTheTopLocation() {
        compose.waitForText("Baltic Sea")
        compose.onNodeWithText("Baltic Sea").performClick()
    }

    /**
     * Matches a progress indicator with indeterminate range, which the live search test expects
     * while further rounds are pending.
     */
    private val searching = SemanticsMatcher.expectValue(SemanticsProperties.ProgressBarRangeInfo, ProgressBarRangeInfo.Indeterminate)

    /**
     * The trailing question mark leaves out the /api/v2/search/offers requests, so only main
     * searches are counted.
     */
    private fun searches() = server.otherRequests.filter { it.startsWith("/api/v2/search?") }

    @Test
    fun aFailedSearchSaysTheGeneralErrorOnAnErrorAnswerAndTheConnectionOneWithoutTheBackend() {
        ActivityScenario.launch(MainActivity::class.java).use {
            // No answer for /api/v2/search: the backend answers 404.
            searchTheTopLocation()
            compose.waitForText("Something went wrong. Please try again.")
            // After this call the server no longer answers, so repeating the search has to end in
            // the connection message instead of the general one.
            server.unreachable()
            compose.onNodeWithText("Show offers").performClick()
            compose.waitForText("No connection. Check your internet connection and try again.")
        }
    }

    @Test
    fun aLiveSearchAsksAgainAfterAPauseShowingEachRoundsOffersUntilNoProviderIsLeft() {
        // The token p1 in liveSearchTokens marks this round as unfinished, so the screen is
        // expected to search again while the progress indicator stays up.
        server.answers["/api/v2/search"] =
            """{"summary":{"title":"1 home so far","offerCount":1},"filters":{},"liveSearchTokens":["p1"],"offers":[${offer("a", "Beach house")}]}"""
        ActivityScenario.launch(MainActivity::class.java).use {
            searchTheTopLocation()
            compose.waitForText("Beach house")
            compose.onNodeWithText("1 home so far").assertExists()
            compose.onNode(searching).assertExists()
            // Swapped while the first round is on screen: the next request gets this answer, which
            // carries no tokens and so ends the live search.
            server.answers["/api/v2/search"] =
                """{"summary":{"title":"2 holiday homes","offerCount":2},"filters":{},"offers":[${offer("a", "Beach house")},${offer("b", "Harbour flat")}]}"""
            compose.waitForText("2 holiday homes")
            compose.onNode(searching).assertDoesNotExist()
            // Exactly two searches: the first plain one, and a second carrying p1 from the first
            // answer; no third follows the tokenless answer.
            assertEquals(2, searches().size)
            assertTrue(searches()[1], "liveSearchTokens=p1" in searches()[1])
        }
    }

    @Test
    fun theEndOfALongResultListAsksForTheNextBatchOfOffers() {
        val ids = (1..15).map { "o$it" }
        // Wraps the given ids as available detail entries whose titles end in "in detail", so a
        // loaded detail is told apart from the short title.
        fun batch(ids: List<String>) =
            """{"offers":[${ids.joinToString(",") { """{"id":"$it","availability":"available","offer":${offer(it, "Home $it in detail")}}""" }}]}"""
        // Takes the still-encoded ids value of each offers request, in the order the requests were
        // sent.
        fun batches() = server.otherRequests.filter { it.startsWith("/api/v2/search/offers?") }.map { it.substringAfter("ids=").substringBefore('&') }
        server.answers["/api/v2/search"] =
            """{"summary":{"title":"15 holiday homes","offerCount":15},"filters":{},"offers":[${ids.joinToString(",") { offer(it, "Home $it") }}]}"""
        // The first answer covers only o1 to o10, the ten ids the first batch is expected to hold.
        server.answers["/api/v2/search/offers"] = batch(ids.take(10))
        ActivityScenario.launch(MainActivity::class.java).use {
            searchTheTopLocation()
            // The offers lie below the search form, which fills this small screen.
            compose.waitForText("15 holiday homes")
            // Index 1 is the first offer below the form, and bringing it into view is what
            // triggers the first batch.
            compose.onNode(hasScrollToIndexAction()).performScrollToIndex(1)
            compose.waitForText("Home o1 in detail")
            // Only one batch so far, holding the first ten ids joined by %2C.
            assertEquals(listOf(ids.take(10).joinToString("%2C")), batches())
            server.answers["/api/v2/search/offers"] = batch(ids.drop(10))
            // The list is found as the scrollable node that contains a loaded offer; scrolling to
            // index 14 nears the end of the fifteen offers and should ask for the remaining five.
            compose.onNode(hasScrollAction() and hasAnyDescendant(hasText("Home o1 in detail"))).performScrollToIndex(14)
            compose.waitUntil(30_000) { batches().size == 2 }
            // Compared as sets, so the order of o11 to o15 inside the second batch does not
            // matter.
            assertEquals(ids.drop(10).toSet(), batches()[1].split("%2C").toSet())
            compose.waitForText("Home o15 in detail")
        }
    }
}
