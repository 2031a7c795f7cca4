/*
 * Checks that the order confirmation screen loads its order from the stubbed backend and links on
 * to the offer details. The SettingsServer rule serves the order JSON, and the activity is
 * launched with route arguments that name that order. The test then drains the main looper until
 * the booking code is filled in, checks the status and guests texts, and follows the offer link to
 * the next started activity.
 */
package com.teldevo.ui.screens.confirmation

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.content.IntentCompat
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.checkout.state.SettingsServer
import com.teldevo.R
import com.teldevo.shared.navigation.factory.OpenConfirmationRouteFactory
import com.teldevo.shared.navigation.factory.OpenDetailsRouteFactory
import com.teldevo.ui.screens.details.DetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import routing.ROUTE_ARGS

@RunWith(RobolectricTestRunner::class)
class OrderConfirmationActivityTest {
    @get:Rule
    val server = SettingsServer()

    @Test
    fun theConfirmationShowsTheBookedOrderFromTheBackendAndItsOfferLinkOpensTheOffersDetails() {
        // The reservationId becomes the shown booking code, two adults become the guests text, and
        // the offer's offerId is what the details link must carry.
        server.answers["/api/v2/orders/o1"] = """{"orderId": "o1", "reservationId": "R-7", "isBindingInquiry": false,
            "providerName": "Sunny Stays", "person": {"name": "Ada"}, "offer": {"offerId": "f1", "title": "Beach house"},
            "checkIn": "2027-07-01", "checkOut": "2027-07-08", "guests": {"adults": 2},
            "cost": {"price": {"label": "Total", "price": "€700"}, "paymentType": "card"}}"""
        val intent = Intent(ApplicationProvider.getApplicationContext(), OrderConfirmationActivity::class.java)
            .putExtra(ROUTE_ARGS, OpenConfirmationRouteFactory.Arguments("o1", null, "click-1", true))
        ActivityScenario.launch<OrderConfirmationActivity>(intent).use { scenario ->
            var code = ""
            // Waits up to 100 rounds of 50 ms, about five seconds, and drains the main looper each
            // round; once the code text is non-empty, the remaining rounds do nothing.
            repeat(100) {
                if (code.isEmpty()) {
                    Thread.sleep(50)
                    shadowOf(Looper.getMainLooper()).idle()
                    scenario.onActivity { code = it.requireViewById<TextView>(R.id.oca_partner_booking_code).text.toString() }
                }
            }
            scenario.onActivity {
                assertEquals("R-7", code)
                assertEquals(it.getString(R.string.app_booking_confirmed), it.requireViewById<TextView>(R.id.oca_status).text.toString())
                assertEquals("2 adults", it.requireViewById<TextView>(R.id.oca_guests).text.toString())
                it.requireViewById<View>(R.id.oca_show_more_offer_details).performClick()
            }
            // Runs the work the click queued, so the details activity has been started before its
            // intent is read.
            shadowOf(Looper.getMainLooper()).idle()
            scenario.onActivity {
                val details = shadowOf(it).nextStartedActivity
                assertEquals(DetailsActivity::class.java.name, details.component?.className)
                assertEquals("f1", IntentCompat.getParcelableExtra(details, ROUTE_ARGS, OpenDetailsRouteFactory.Args::class.java)!!.selectedId)
            }
        }
    }
}
