/*
 * Runs MainActivity through an Android compose rule wrapped by the SettingsServer rule and checks
 * the bottom tabs. It covers which tab is selected and which screen views each shown tab adds to
 * the PerformanceSdk event list. It also checks that a running search and the open tab survive tab
 * switches and an activity recreation. The RuleChain, not the declaration order of the two fields,
 * puts the server outside the compose rule.
 */
package com.teldevo.ui.screens.main

import androidx.compose.ui.test.assertIsNotSelected
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.ui.compose.waitForText
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import app.checkout.state.SettingsServer
import androidx.lifecycle.Lifecycle
import com.teldevo.shared.common.tracking.TrackingScreen
import perfsdk.PerformanceSdk
import tracking.EventName

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * Launches MainActivity itself, and compose.activity returns the current instance, which the
     * dark-mode step compares against the saved one.
     */
    val compose = createAndroidComposeRule<MainActivity>()
    private val server = SettingsServer()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(server).around(compose)

    @Test
    fun startShowsTheTabsAndSwitchesBetweenThem() {
        compose.waitForText("Search")
        compose.onNodeWithText("Search").assertIsSelected()
        compose.onNodeWithText("Wishlist").performClick()
        compose.onNodeWithText("Wishlist").assertIsSelected()
        compose.onNodeWithText("Search").assertIsNotSelected()
    }

    @Test
    fun eachTabSendsItsScreenViewWhenShownAgainAndHiddenTabsSendNoneAfterARecreation() {
        val events = PerformanceSdk.getInstance().events
        // Clears the recorded events, taps the tab, waits for idle, and returns the screens of
        // only the SCREEN_VIEW events, in order.
        fun viewsOn(tab: String): List<TrackingScreen> {
            events.clear()
            compose.onNodeWithText(tab).performClick()
            compose.waitForIdle()
            return events.filter { it.first == EventName.SCREEN_VIEW }.map { it.second }
        }
        compose.waitForText("Wishlist")
        assertEquals(listOf(TrackingScreen.WISHLIST), viewsOn("Wishlist"))
        // The search tab reports UNKNOWN as its screen, and Bookings below reports none.
        assertEquals(listOf(TrackingScreen.UNKNOWN), viewsOn("Search"))
        assertEquals(listOf(TrackingScreen.PROFILE), viewsOn("Profile"))
        assertEquals(listOf<TrackingScreen>(), viewsOn("Bookings"))
        // A tab shown again sends its screen view again.
        assertEquals(listOf(TrackingScreen.WISHLIST), viewsOn("Wishlist"))
        // The search tab's screen is still started behind the shown one, and sends nothing from a recreation.
        assertEquals(Lifecycle.State.STARTED, compose.activity.supportFragmentManager.findFragmentByTag("search")!!.lifecycle.currentState)
        events.clear()
        // After the recreation, only the visible Wishlist tab reports a screen view, although the
        // search screen is still STARTED.
        compose.activityRule.scenario.recreate()
        compose.waitForText("Wishlist")
        assertEquals(listOf(TrackingScreen.WISHLIST), events.filter { it.first == EventName.SCREEN_VIEW }.map { it.second })
    }

    @Test
    fun aTabChangeKeepsTheRunningSearchAndARecreationKeepsTheOpenTabWithItsPages() {
        val image = """{"url":"https://img.example/baltic.jpg"}"""
        // The top location the Search tab loads at start; tapping it runs the search answered
        // below.
        server.answers["/evnetia"] = """{"locations":[{"id":"l42","label":"Baltic Sea","images":{"small":$image,"medium":$image,"large":$image}}]}"""
        server.answers["/api/v2/search"] = """{"summary":{"title":"2 holiday homes","offerCount":0},"filters":{"params":{}},"offers":[]}"""
        compose.waitForText("Baltic Sea")
        compose.onNodeWithText("Baltic Sea").performClick()
        compose.waitForText("2 holiday homes")
        // Switching to Wishlist and back must still show the earlier search's title.
        compose.onNodeWithText("Wishlist").performClick()
        compose.onNodeWithText("Search").performClick()
        compose.waitForText("2 holiday homes")

        // Dark in the profile's settings recreates the activity: the profile and the page open over it stay.
        compose.onNodeWithText("Profile").performClick()
        compose.waitForText("Settings")
        compose.onNodeWithText("Settings").performClick()
        compose.waitForText("Appearance")
        compose.onNodeWithText("Appearance").performClick()
        compose.waitForText("Dark")
        val activity = compose.activity
        compose.onNodeWithText("Dark").performClick()
        // Picking Dark yields a new activity instance, so the wait ends when compose.activity no
        // longer matches the saved one.
        compose.waitUntil(30_000) { compose.activity !== activity }
        compose.waitForText("✓ Dark")
        compose.onNodeWithText("Profile").assertIsSelected()
        // Through the search, the tab switches and the recreation, server.requests ends with a
        // single entry.
        assertEquals(1, server.requests.size)
    }
}
