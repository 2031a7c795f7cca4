/*
 * Opens MainActivity straight on the bookings tab through EXTRA_TAB and checks the orders list
 * built from the backend's orders answer. It covers each order's status text and the page a tapped
 * order opens. It also covers how a failed orders request shows, both before any orders loaded and
 * beside orders already loaded. The second test relies on a switch to Profile and back to Bookings
 * to make the tab request its orders again.
 */
package com.teldevo.ui.screens.main

import androidx.core.content.IntentCompat
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.checkout.state.SettingsServer
import app.ui.compose.waitForText
import com.teldevo.MainApplication
import com.teldevo.shared.navigation.factory.OpenCustomTabRouteFactory
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BookingsTabTest {
    private val server = SettingsServer()
    private val compose = createEmptyComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(server).around(compose)

    @Test
    fun theBookingsRouteOpensTheTabWithTheUsersOrdersFromTheBackendAndAnOrderOpensItsPage() {
        // o1 is not a binding inquiry and has a reservation id and dates, while o2 is a binding
        // inquiry; the assertions pair them with "Booking confirmed" and "Booking request sent".
        server.answers["/api/v2/orders"] = """[
            {"orderId": "o1", "offer": {"offerId": "f1", "title": "Beach house"}, "reservationId": "R-7",
             "isBindingInquiry": false, "checkIn": "2027-07-01", "checkOut": "2027-07-08"},
            {"orderId": "o2", "offer": {"offerId": "f2", "title": "Farm cottage"}, "isBindingInquiry": true}
        ]"""
        val intent = MainActivity.newIntent(ApplicationProvider.getApplicationContext())
            .putExtra(MainActivity.EXTRA_TAB, "bookings")
        ActivityScenario.launch<MainActivity>(intent).use { scenario ->
            compose.waitForText("Beach house")
            compose.onNodeWithText("Booking confirmed").assertIsDisplayed()
            compose.onNodeWithText("Farm cottage").assertIsDisplayed()
            compose.onNodeWithText("Booking request sent").assertIsDisplayed()

            compose.onNodeWithText("Beach house").performClick()
            scenario.onActivity {
                // The tap starts a custom-tab route whose Args ride in the "browser_args" extra;
                // the expected page is the base URL plus user/bookings/ and the order id, o1.
                val page = IntentCompat.getParcelableExtra(shadowOf(it).nextStartedActivity, "browser_args", OpenCustomTabRouteFactory.Args::class.java)!!.uri
                assertEquals(MainApplication.instance.environmentSettings.baseUrl + "user/bookings/o1", page.toString())
            }
        }
    }

    @Test
    fun aFailedOrdersRequestSaysSoAlsoBesideTheOrdersAlreadyLoaded() {
        val failed = "Something went wrong. Please try again."
        // No answer for /api/v2/orders: the backend answers 404.
        val intent = MainActivity.newIntent(ApplicationProvider.getApplicationContext()).putExtra(MainActivity.EXTRA_TAB, "bookings")
        ActivityScenario.launch<MainActivity>(intent).use {
            compose.waitForText(failed)

            // With a valid answer now in place, leaving the tab and coming back loads the orders
            // again.
            server.answers["/api/v2/orders"] = """[{"orderId": "o1", "offer": {"offerId": "f1", "title": "Beach house"}, "isBindingInquiry": false}]"""
            compose.onNodeWithText("Profile").performClick()
            compose.onNodeWithText("Bookings").performClick()
            compose.waitForText("Beach house")
            compose.onNodeWithText(failed).assertDoesNotExist()

            // Removing the answer makes the next load fail again, and the error then shows while
            // "Beach house" from the earlier load stays on screen.
            server.answers.remove("/api/v2/orders")
            compose.onNodeWithText("Profile").performClick()
            compose.onNodeWithText("Bookings").performClick()
            compose.waitForText(failed)
            compose.onNodeWithText("Beach house").assertIsDisplayed()
        }
    }
}
