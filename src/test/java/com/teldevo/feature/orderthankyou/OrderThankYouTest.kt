/*
 * Checks the thank-you screen that a finished booking opens, and the survey gate behind it. Two
 * tests start from openThankYou, which switches the settings into the post-booking variation,
 * builds the confirmation route from a bare activity and launches the intent that route starts.
 * The order JSON is served under the order path either before launch or, in the retry case, only
 * after the first load has failed. The third test builds its own CsatAvailability and CsatGate
 * over a separate database and a controllable clock, so it can step through the search count and
 * cooldown rules directly.
 */
package com.teldevo.feature.orderthankyou

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ActivityScenario
import app.checkout.state.SettingsServer
import app.ui.compose.waitForText
import com.teldevo.MainApplication
import com.teldevo.feature.checkout.CheckoutServices
import com.teldevo.shared.navigation.factory.OpenConfirmationRouteFactory
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import database.ModelDatabase
import features.FeatureFlags
import fragmentholder.FragmentHolderActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import csat.CsatAvailability
import offer.search.CsatGate
import session.SearchSessionInfo
import org.junit.Assert.assertNotNull
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import persistence.DatabaseFactory
import persistence.DatabaseHolder

@RunWith(RobolectricTestRunner::class)
class OrderThankYouTest {
    private val server = SettingsServer()
    private val compose = createEmptyComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(server).around(compose)

    /**
     * The order the screen loads; the assertions below read the guest's name, the email and the
     * reservation id from it.
     */
    private val order = """{"orderId": "o1", "reservationId": "R-7", "isBindingInquiry": false,
            "providerName": "Sunny Stays", "person": {"name": "Ada", "email": "ada@example.com"}, "offer": {"offerId": "f1", "title": "Beach house"},
            "checkIn": "2027-07-01", "checkOut": "2027-07-08", "guests": {"adults": 2}, "cost": {"price": {"label": "Total", "price": "€700"}}}"""

    /** The route the payment screen sends once the booking is complete, in the post-booking journey the settings name. */
    private fun openThankYou(): ActivityScenario<FragmentHolderActivity> {
        // Prepends the variation to the settings' abVariations array by text replacement, so the
        // settings must contain exactly this opening text.
        server.settings = server.settings.replace("\"abVariations\": [", "\"abVariations\": [\"post_booking_journeyv1\", ")
        // Runs to completion on the test thread after the settings change and before the route is
        // built.
        runBlocking { MainApplication.instance.loadEnvironment() }
        // A plain FragmentActivity brought up to the resumed state, used only to open the route
        // from.
        val payment = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        CheckoutServices.openConfirmationRouteFactory.create(OpenConfirmationRouteFactory.Arguments("o1", null, "click-1", true)).open(payment)
        // The activity the route started is read from the opening activity's shadow, and it must
        // be the fragment holder.
        val started = shadowOf(payment).nextStartedActivity
        assertEquals(FragmentHolderActivity::class.java.name, started.component?.className)
        return ActivityScenario.launch(started)
    }

    @Test
    fun aCompletedBookingInThePostBookingJourneyShowsTheThankYouWithItsCsatSurvey() {
        server.answers["/api/v2/orders/o1"] = order
        val app = MainApplication.instance
        // Adds both csat rules, set to true, at the front of the settings object.
        server.settings = server.settings.replace("\"settings\": {", "\"settings\": {\"csat_rule_a\": \"true\", \"csat_rule_b\": \"true\", ")
        // Two searches, since the gate test below shows that one search is not enough for the
        // survey.
        repeat(2) { app.searchSessionInfo.onSearch() }

        openThankYou().use {
            compose.waitForText("Booking confirmed")
            compose.onNodeWithText("Thank you, Ada!").assertExists()
            compose.onNodeWithText("Your booking is confirmed and paid. We have sent the details to ada@example.com.").assertExists()
            compose.onNodeWithText("R-7").assertExists()
            // The survey, once scrolled into view, starts its cooldown in the csat table.
            compose.onNodeWithText("How was booking with us?").performScrollTo()
            // Lets the work started by scrolling finish before the database is read.
            compose.waitForIdle()
            // Reads through the shared database holder, so it sees the row the screen wrote.
            assertNotNull(DatabaseFactory(DatabaseHolder.instance()).create().csatQueries.getCsat("search").executeAsOneOrNull())
        }
    }

    @Test
    fun anOrderThatFailsToLoadSaysSoAndLoadsAgainOnRetry() {
        // No answer is set for the order yet, so the first load fails and the error state with
        // Retry shows.
        openThankYou().use {
            compose.waitForText("Retry")
            compose.onNodeWithText("Something went wrong. Please try again.").assertExists()
            // The order is served only now, so the load that Retry starts is the one that
            // succeeds.
            server.answers["/api/v2/orders/o1"] = order
            compose.onNodeWithText("Retry").performClick()
            compose.waitForText("Booking confirmed")
        }
    }

    @Test
    fun theSurveyWaitsForASecondSearchAndClosesForItsCooldownOnceShown() {
        val app = MainApplication.instance
        app.remoteConfig.setEnabled(FeatureFlags.CsatRuleA, true)
        app.remoteConfig.setEnabled(FeatureFlags.CsatRuleB, true)
        // Its own database, so the survey the other test shows leaves no record here.
        val database = ModelDatabase.createDatabase(AndroidSqliteDriver(ModelDatabase.schema, app))
        // The availability reads the time through this lambda, so advancing clock later moves its
        // notion of now.
        var clock = 1_000L
        val availability = CsatAvailability(app.remoteConfig, database.csatQueries, now = { clock })
        // Only one search so far, which the gate below rejects.
        val searches = SearchSessionInfo().apply { onSearch() }
        val gate = CsatGate(app.remoteConfig, availability, searches)
        assertFalse(gate.shouldShowCsat())
        searches.onSearch()
        assertTrue(gate.shouldShowCsat())
        // Records the survey as shown at the current clock, which starts the cooldown.
        availability.markShown()
        assertFalse(gate.shouldShowCsat())
        // 30 days in milliseconds is 2,592,000,000. The L keeps the product a Long, because that
        // value exceeds Int.MAX_VALUE.
        clock += 30L * 24 * 60 * 60 * 1000
        // By 30 days later the cooldown is over, and the two searches still count.
        assertTrue(gate.shouldShowCsat())
    }
}
