/*
 * Drives the offer details screen under Robolectric against the stubbed backend: it reaches the
 * screen from the search results or opens it by route, follows its currency, dates and guests, and
 * checks its links to checkout, price details, providers, gallery and owner inquiry. The server
 * rule is chained outside the Compose rule, so it is set up before any screen starts and torn down
 * after. View-based screens are searched by walking the window's view tree. Every wait goes
 * through one polling loop that drains the main looper until a value appears or 30 seconds pass.
 */
package com.teldevo.ui.screens.details

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import app.checkout.state.SettingsServer
import checkout.formatGuests
import checkout.formatPrice
import java.time.format.DateTimeFormatter
import app.ui.compose.waitForText
import com.teldevo.MainApplication
import com.teldevo.feature.checkout.CheckoutServices
import com.teldevo.ui.screens.main.MainActivity
import com.teldevo.ui.views.buttons.HeartToggleButton
import fragmentholder.FragmentHolderActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import androidx.fragment.app.FragmentActivity
import com.teldevo.shared.common.model.feed.SearchFeedIndex
import com.teldevo.shared.navigation.factory.OpenDetailsRouteFactory
import kotlinx.coroutines.runBlocking
import com.teldevo.shared.common.search.SearchFiltersParams
import com.teldevo.shared.navigation.factory.JmGuestsResultRouteFactory
import lj.JmGuestsResultRoute
import com.teldevo.shared.navigation.factory.OpenCalendarForResultRouteFactory.CalendarResultKey
import com.teldevo.shared.navigation.route.result.CalendarResultRoute
import org.robolectric.Robolectric
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import androidx.appcompat.app.AlertDialog
import androidx.core.content.IntentCompat
import app.offers.OfferProvidersActivity
import com.teldevo.shared.navigation.factory.OpenGalleryOverviewFactory
import com.teldevo.ui.screens.inquiry.OnsiteInquiryActivity
import routing.ROUTE_ARGS
import com.teldevo.shared.navigation.factory.OpenCalendarForResultRouteFactory
import perfsdk.PerformanceSdk
import tracking.EventParameter

@RunWith(RobolectricTestRunner::class)
class OfferDetailsTest {
    private val server = SettingsServer()
    /**
     * An empty Compose rule launches no activity of its own; it only lets tests find and wait on
     * Compose nodes of whatever activity is running.
     */
    private val compose = createEmptyComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(server).around(compose)

    /**
     * A depth-first search that tests a view before its children and returns the first match; a
     * non-matching view that is not a ViewGroup yields null.
     */
    private fun View.find(predicate: (View) -> Boolean): View? =
        if (predicate(this)) this else (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).find(predicate) } }

    /**
     * Drains the main looper and asks value for a result, sleeping 20 ms between tries; it returns
     * the first non-null result and fails the test after 30 seconds without one. A Boolean check
     * becomes a result through takeIf, so false keeps it waiting.
     */
    private fun <T : Any> poll(value: () -> T?): T {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("Timed out")
    }

    private fun View.waitFor(predicate: (View) -> Boolean): View = poll { find(predicate) }

    /**
     * Waits for a TextView whose whole text equals value and returns it, so callers can click it
     * or read its state.
     */
    private fun View.text(value: String) = waitFor { it is TextView && it.text.toString() == value }

    @Test
    fun anOfferOfTheSearchResultsOpensItsDetailsWhoseHeartSavesItAndWhoseBookingOpensTheCheckout() {
        val offer = """{"id":"a","title":"Beach house","shortLocation":"Rostock","providerName":"Dune Stays","instantBooking":"yes","price":{"price":"€ 80"}}"""
        val image = """{"url":"https://img.example/baltic.jpg"}"""
        server.answers["/evnetia"] = """{"locations":[{"id":"l42","label":"Baltic Sea","images":{"small":$image,"medium":$image,"large":$image}}]}"""
        server.answers["/api/v2/search"] = """{"summary":{"title":"1 holiday home","offerCount":1},"filters":{"params":{}},"offers":[$offer]}"""
        server.answers["/api/v2/search/offers"] = """{"offers":[{"id":"a","availability":"available","offer":$offer}]}"""
        // One price item fills every price field, so the travel price label read back from the
        // checkout session is this item's label.
        val item = """{"label":"7 nights","price":{"label":"€ 560","raw":560,"currencyCode":"EUR"}}"""
        val payment = """{"fieldName":"payment","options":[{"label":"Credit card","value":"card","hasPaymentStep":true}]}"""
        val prices = """{"basePriceWithoutExtras":$item,"pricePerNight":$item,"pricePerNightNoTax":$item,"travelPrice":$item,"travelPriceNoTax":$item,"serviceFees":[$item]}"""
        val location = """{"id":"l42","label":"Rostock","trail":{"offer":"Rostock","search":"Rostock","details":"Rostock"},"coordinates":{"lat":54.1,"lng":12.1}}"""
        val night = """{"value":80,"currencyCode":"EUR","duration":1}"""
        val status = """{"type":{"name":"instant"},"slot":1000000,"paragraph":{"paragraph":"%s%","parts":[{"key":"s","text":"Confirmed at once","type":"success"}]}}"""
        // The current price starts on its arrival and lasts seven nights, which formatPrice
        // renders as a range from the arrival to seven days later.
        val checkoutOffer = """{"id":"a","title":{"unit":"Beach house"},"bookingType":"ONSITE_BOOKING","providerName":"Dune Stays","deeplink":"/go/a",
            "accommodationTypeLabel":"House","location":$location,"media":[{"small":"s.jpg","medium":"m.jpg","large":"l.jpg"}],"salesArguments":[$status],
            "prices":{"current":{"type":"perNight","perNight":$night,"total":$night,"arrival":"2027-03-12","duration":7}}}"""
        // The active value 2 selects the option whose label the formatted guests must equal.
        val guests = """{"adults":{"activeOptionValue":2,"options":[{"value":1,"label":"1 adult"},{"value":2,"label":"2 adults"}]}}"""
        server.answers["/api/v2/offers/a"] =
            """{"niceId":"N-1","infoGroups":[{"title":"Amenities","items":["Sauna"]}],"jmDetails":{"price":$prices,"payment":$payment},"offer":$checkoutOffer,"guests":$guests}"""
        // The main activity scenario is closed by use once the details intent it started has been
        // captured.
        val details = ActivityScenario.launch(MainActivity::class.java).use { main ->
            compose.waitForText("Baltic Sea")
            compose.onNodeWithText("Baltic Sea").performClick()
            compose.waitForText("Beach house")
            compose.onNodeWithText("Beach house").performClick()
            var intent: android.content.Intent? = null
            // nextStartedActivity removes the intent the click started from the shadow's queue; if
            // nothing was started it is null, and the non-null assertion below fails.
            main.onActivity { intent = shadowOf(it).nextStartedActivity }
            intent!!
        }
        var checkout: android.content.Intent? = null
        ActivityScenario.launch<DetailsActivity>(details).onActivity { activity ->
            val root = activity.window.decorView
            root.text("Beach house")
            root.text("Amenities")
            // Tapping the heart must put the offer id into the application's wish list; poll waits
            // until contains turns true.
            root.waitFor { it is HeartToggleButton }.performClick()
            poll { MainApplication.instance.wishList.contains("a").takeIf { it } }

            root.text("Book now").performClick()
            // The checkout intent is polled for because it may be started after the click returns.
            checkout = poll { shadowOf(activity).nextStartedActivity }
            assertEquals(FragmentHolderActivity::class.java.name, checkout!!.component!!.className)
            // The session is read from the shared checkout provider, so the details screen must
            // have filled it from the offer response before starting the checkout.
            val booked = CheckoutServices.provider.currentSession().details
            assertEquals("a", booked.offer.id)
            assertEquals("€ 560", booked.offer.price!!.travelPrice.price!!.label)
            assertEquals(listOf("card"), booked.form.paymentType!!.options.map { it.value })
            assertEquals("Beach house", booked.offer.offer!!.title.unit)
            assertEquals("2027-03-12 - 2027-03-19", formatPrice(booked.offer.offer!!.prices.current!!, DateTimeFormatter.ISO_LOCAL_DATE))
            assertEquals("2 adults", formatGuests(booked.offer.guests!!))
        }
        // The checkout shows the offer's booking status.
        ActivityScenario.launch<FragmentHolderActivity>(checkout).use { compose.waitForText("Confirmed at once") }
    }

    @Test
    fun anOfferOpenedWithoutItsSearchComesFromTheSearchApisOfferBatchAndDetailsThatFailedLoadAgainOnRetry() {
        // The environment is loaded before the details are opened by route, since these
        // direct-route tests never start the main activity.
        runBlocking { MainApplication.instance.loadEnvironment() }
        // Only the offer batch is answered here, so the first details load fails while the title
        // still comes from the batch.
        server.answers["/api/v2/search/offers"] = """{"offers":[{"id":"w","availability":"available","offer":{"id":"w","title":"Lake cabin"}}]}"""
        // A bare FragmentActivity acts as the caller; the intent the route starts is read from its
        // shadow and launched as the details activity.
        val opener = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        DetailsRouteFactory.create(OpenDetailsRouteFactory.Args(SearchFeedIndex("w"), OpenDetailsRouteFactory.CallerType.WISHLIST, "wishlist")).open(opener)
        ActivityScenario.launch<DetailsActivity>(shadowOf(opener).nextStartedActivity).onActivity { activity ->
            val root = activity.window.decorView
            root.text("Lake cabin")
            root.text("The details could not be loaded.")
            // Registering the answer before tapping Retry lets the second details request succeed
            // and show the info group's title.
            server.answers["/api/v2/offers/w"] = """{"niceId":"N-2","infoGroups":[{"title":"House rules","items":["No smoking"]}]}"""
            root.text("Retry").performClick()
            root.text("House rules")
        }
        // The offer was fetched by id through the search API's batch endpoint, which is where its
        // title came from.
        assertTrue(server.otherRequests.any { it.startsWith("/api/v2/search/offers?ids=w") })
    }

    @Test
    fun theDetailsAndTheirPriceDetailsAreAskedInThePickedCurrency() {
        // The currency is set before the environment loads; both the details request and the
        // price-details request must then carry it as the c query parameter.
        MainApplication.instance.environmentSettings.setCurrency("GBP", "Pound sterling")
        runBlocking { MainApplication.instance.loadEnvironment() }
        server.answers["/api/v2/search/offers"] = """{"offers":[{"id":"w","availability":"available","offer":{"id":"w","title":"Lake cabin"}}]}"""
        server.answers["/api/v2/offers/w"] = """{"niceId":"N-2"}"""
        val opener = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        DetailsRouteFactory.create(OpenDetailsRouteFactory.Args(SearchFeedIndex("w"), OpenDetailsRouteFactory.CallerType.WISHLIST, "wishlist")).open(opener)
        ActivityScenario.launch<DetailsActivity>(shadowOf(opener).nextStartedActivity).onActivity { it.window.decorView.text("Lake cabin") }
        // Each poll waits up to 30 seconds for a matching request path, so a request that is never
        // made fails the test by timeout.
        poll { server.otherRequests.firstOrNull { it.startsWith("/api/v2/offers/w?") && "c=GBP" in it } }
        poll { server.otherRequests.firstOrNull { it.startsWith("/api/v2/offers/w/price-details?") && "c=GBP" in it } }
    }

    @Test
    fun theStaysPriceAndAvailabilityFollowTheDatesPickedOnTheDetailsWhoseDatesOfABookedOutStaySayItOnTheWayToTheCalendar() {
        runBlocking { MainApplication.instance.loadEnvironment() }
        server.answers["/api/v2/search/offers"] = """{"offers":[{"id":"w","availability":"available","offer":{"id":"w","title":"Lake cabin","instantBooking":"yes","price":{"price":"€ 80"}}}]}"""
        server.answers["/api/v2/offers/w"] = """{"niceId":"N-2"}"""
        server.answers["/api/v2/offers/w/price-details"] = """{"priceDetails":{"price":{"label":"Total","price":"€ 560"}}}"""
        val params = SearchFiltersParams(mapOf("arrival" to "2027-03-12", "duration" to "7", "adults" to "2"))
        val opener = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        DetailsRouteFactory.create(OpenDetailsRouteFactory.Args(SearchFeedIndex("w"), OpenDetailsRouteFactory.CallerType.WISHLIST, "wishlist", params)).open(opener)
        ActivityScenario.launch<DetailsActivity>(shadowOf(opener).nextStartedActivity).onActivity { activity ->
            val root = activity.window.decorView
            root.text("€ 560")
            assertTrue(root.text("Book now").isEnabled)
            // Dates opens the calendar on the offer's dates; a booked-out stay's says so first.
            fun datesOpenTheCalendar(): List<String?> {
                // Clears the performance SDK's recorded events first, so the returned actions are
                // only those logged by this tap on Dates.
                val events = PerformanceSdk.getInstance().events.apply { clear() }
                root.text("Dates").performClick()
                // The calendar's route arguments must carry the details key, so its result is
                // delivered back to this screen.
                val calendar = IntentCompat.getParcelableExtra(shadowOf(activity).nextStartedActivity, ROUTE_ARGS, OpenCalendarForResultRouteFactory.Args::class.java)!!
                assertEquals(CalendarResultKey.DETAILS, calendar.calendarResultKey)
                // Returns the action parameter of each recorded event's third component, which may
                // be null.
                return events.map { it.third.getParameter(EventParameter.ACTION) }
            }
            assertFalse("booked_out_choose_dates" in datesOpenTheCalendar())
            // Dates the offer is booked out for: their price shows, and the offer can't be booked for them.
            server.answers["/api/v2/offers/w/price-details"] = """{"priceDetails":{"price":{"label":"Total","price":"€ 240"}},"isAvailable":false}"""
            val picked = SearchFiltersParams(mapOf("arrival" to "2027-04-01", "duration" to "3", "adults" to "2"))
            // Delivers the picked dates to the details screen as the calendar's result; the screen
            // then asks for price details again with the new arrival.
            CalendarResultRoute(CalendarResultKey.DETAILS, CalendarResultRoute.Arguments(picked)).open(activity)
            root.text("€ 240")
            assertFalse(root.text("Book now").isEnabled)
            assertTrue(server.otherRequests.any { it.startsWith("/api/v2/offers/w/price-details?") && "arrival=2027-04-01" in it })
            // Dates now logs the booked-out action, which it did not log before the unavailable
            // answer arrived.
            assertTrue("booked_out_choose_dates" in datesOpenTheCalendar())
        }
    }

    @Test
    fun theGuestsPickedForTheOfferReplaceOnlyItsGuests() {
        runBlocking { MainApplication.instance.loadEnvironment() }
        server.answers["/api/v2/search/offers"] = """{"offers":[{"id":"w","availability":"available","offer":{"id":"w","title":"Lake cabin"}}]}"""
        server.answers["/api/v2/offers/w"] = """{"niceId":"N-2"}"""
        val params = SearchFiltersParams(mapOf("arrival" to "2027-03-12", "duration" to "7", "adults" to "2"))
        val opener = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        DetailsRouteFactory.create(OpenDetailsRouteFactory.Args(SearchFeedIndex("w"), OpenDetailsRouteFactory.CallerType.WISHLIST, "wishlist", params)).open(opener)
        ActivityScenario.launch<DetailsActivity>(shadowOf(opener).nextStartedActivity).onActivity { activity ->
            activity.window.decorView.text("Lake cabin")
            // The guests result also carries its own arrival and no duration, but only the guest
            // fields may replace the offer's current ones.
            val picked = SearchFiltersParams(mapOf("arrival" to "2030-01-01", "adults" to "4", "pets" to "1"))
            JmGuestsResultRoute(JmGuestsResultRouteFactory.Arguments(picked, JmGuestsResultRouteFactory.JmGuestsResultKey.DETAILS)).open(activity)
            // Example: starting from the original arrival, duration 7 and two adults, the next
            // details request has adults=4 and pets=1 but keeps the original arrival and
            // duration=7, even though the picked params held a different arrival.
            poll { server.otherRequests.firstOrNull { it.startsWith("/api/v2/offers/w?") && "adults=4" in it } }.let {
                assertTrue(it, "arrival=2027-03-12" in it && "duration=7" in it && "pets=1" in it)
            }
        }
    }

    @Test
    fun anOffersDetailsOpenItsPriceDetailsProvidersVideosAndOwnerInquiry() {
        runBlocking { MainApplication.instance.loadEnvironment() }
        val price = """{"price":"€ 80"}"""
        val providers = """[{"id":"p1","providerName":"dunes","price":$price},{"id":"p2","providerName":"harbour","price":$price}]"""
        // With instantBooking set to ONSITE_INQUIRY, the test expects no Book now button and a
        // Message the owner link; the two providers give the comparison link entries to list.
        val offer = """{"id":"w","title":"Lake cabin","instantBooking":"ONSITE_INQUIRY","deepLink":"/go/w","providerName":"dunes","providers":$providers,
            "videos":[{"url":"https://video.example/tour.mp4"}]}"""
        server.answers["/api/v2/search/offers"] = """{"offers":[{"id":"w","availability":"available","offer":$offer}]}"""
        server.answers["/api/v2/offers/w"] = """{"niceId":"N-2"}"""
        server.answers["/api/v2/offers/w/price-details"] = """{"priceDetails":{"travelPrice":{"label":"Total","price":"€ 560"},"serviceFees":[{"label":"Cleaning","price":"€ 40"}]}}"""
        val opener = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        DetailsRouteFactory.create(OpenDetailsRouteFactory.Args(SearchFeedIndex("w"), OpenDetailsRouteFactory.CallerType.WISHLIST, "wishlist")).open(opener)
        ActivityScenario.launch<DetailsActivity>(shadowOf(opener).nextStartedActivity).onActivity { activity ->
            val root = activity.window.decorView
            root.text("Price details").performClick()
            // The price details open in an AlertDialog whose message lists each priced line as its
            // label, a colon and its price.
            val costs = (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text.toString()
            assertTrue(costs, "Total: € 560" in costs && "Cleaning: € 40" in costs)

            root.text("Compare providers").performClick()
            assertEquals(OfferProvidersActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

            root.text("Photos").performClick()
            // The gallery route arguments carry the whole offer, including its video list.
            val gallery = IntentCompat.getParcelableExtra(shadowOf(activity).nextStartedActivity, ROUTE_ARGS, OpenGalleryOverviewFactory.Arguments::class.java)!!
            assertEquals(listOf("https://video.example/tour.mp4"), gallery.offer.videos!!.map { it.url })

            // A single find is enough here because the earlier waits have already rendered the
            // screen; waiting for a view that is absent would only time out.
            assertTrue(root.find { it is TextView && it.text.toString() == "Book now" } == null)
            root.text("Message the owner").performClick()
            // The inquiry intent is polled for because it may be started after the click returns.
            assertEquals(OnsiteInquiryActivity::class.java.name, poll { shadowOf(activity).nextStartedActivity }.component!!.className)
        }
    }
}
