/*
 * Checks front door cards built on the application's tracker and user session. Sorting puts the
 * cards in a fixed order by card type, not by the number passed to each. A sign-up card's
 * impression and close must send show and close events under the sign_up_card action, and the
 * close must mark sign_up as dismissed in the session.
 */
package app.tracking.cards

import com.teldevo.MainApplication
import com.teldevo.shared.common.tracking.TrackingScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import routes.OpenCustomTabRouteFactory
import tracking.Attribute
import tracking.EventName
import tracking.EventParameter
import tracking.Tracker2
import tracking.TrackingEvent

/** The front door's cards as the app's tracker and user session take them. */
@RunWith(RobolectricTestRunner::class)
class FrontDoorCardsTest {

    private val app = MainApplication.instance
    private val sent = mutableListOf<TrackingEvent>()

    init {
        // Records every event the cards send through the shared tracker.
        app.tracker.addProvider(object : Tracker2 {
            override fun trackEvent(eventName: EventName, trackingScreen: TrackingScreen, trackingEvent: TrackingEvent) {
                sent.add(trackingEvent)
            }

            override fun trackEvents(attributes: List<Attribute>) {}

            override fun trackView(userId: String) {}
        })
    }

    @Test
    fun cardsShowInTheirTypesOrderAndAClosedCardStaysDismissed() {
        val screen = TrackingScreen.UNKNOWN
        val update = VersionUpdateCard(app.tracker, screen, 0, app.userSession)
        val signUp = SignUpCard(app.tracker, screen, 5, app.userSession)
        val earthWeek = EarthWeekCard(app.tracker, screen, 1, app.userSession, "https://example.org", OpenCustomTabRouteFactory(app.tracker))

        // The numbers 0, 5 and 1 do not decide the order: sorting gives EarthWeek, then SignUp,
        // then VersionUpdate.
        assertEquals(listOf(earthWeek, signUp, update), listOf(update, signUp, earthWeek).sorted())

        signUp.trackImpression(app.tracker, screen, null)
        signUp.onClose()

        // Exactly two events are expected, so building and sorting the cards must send nothing.
        assertEquals(listOf("show", "close"), sent.map { it.getParameter(EventParameter.LABEL) })
        assertEquals("sign_up_card", sent.last().getParameter(EventParameter.ACTION))
        assertTrue(app.userSession.isDismissed("sign_up"))
    }
}
