/*
 * Adds a recording provider to the application's tracker that keeps each TrackingEvent it
 * receives, then reads session ids, details ids, screen ids and parameters from the last recorded
 * event. The event helper sends one plain event for a screen and returns what the provider got, so
 * every check works on what providers receive. Logged output is checked through ShadowLog, and
 * stored attributes are read back from the app_settings preferences.
 */
package app.tracking

import androidx.test.core.app.ApplicationProvider
import com.teldevo.MainApplication
import com.teldevo.shared.common.tracking.TrackingScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import tracking.Attribute
import tracking.EventName
import tracking.Tracker2
import tracking.TrackingEvent
import trackingparams.TrackingParam

/** The app's tracker as MainApplication creates it: its session rules, screen ids and guards. */
@RunWith(RobolectricTestRunner::class)
class AppTrackerTest {

    /**
     * The real MainApplication, so the tracker under test is the one the app builds.
     */
    private val app = ApplicationProvider.getApplicationContext<MainApplication>()
    private val tracker = app.tracker
    private val sent = mutableListOf<TrackingEvent>()

    init {
        // Only trackEvent calls are recorded; attribute and view calls are ignored.
        tracker.addProvider(object : Tracker2 {
            override fun trackEvent(eventName: EventName, trackingScreen: TrackingScreen, trackingEvent: TrackingEvent) {
                sent.add(trackingEvent)
            }

            override fun trackEvents(attributes: List<Attribute>) {}

            override fun trackView(userId: String) {}
        })
    }

    /**
     * The default category and action differ from the tab-change pair, so a plain event starts no
     * session. sent.last() assumes the send reached the provider before returning.
     */
    private fun event(screen: TrackingScreen, category: String = "a", action: String = "b"): TrackingEvent {
        tracker.forScreen(screen).event(category, action).send()
        return sent.last()
    }

    @Test
    fun tabChangesStartSearchAndWishlistSessionsOnTheirScreensOnly() {
        // Before any tab change there is no search session, so a details event carries no session
        // id.
        assertNull(event(TrackingScreen.POPULAR_DETAILS).getSessionId())

        val search = event(TrackingScreen.FRONT_DOOR, "change_tab", "change_to_search").getSessionId()
        assertNotNull(search)
        // RECENT_DETAILS shares the search session, while PROFILE and WISHLIST carry none.
        assertEquals(search, event(TrackingScreen.RECENT_DETAILS).getSessionId())
        assertNull(event(TrackingScreen.PROFILE).getSessionId())
        assertNull(event(TrackingScreen.WISHLIST).getSessionId())

        event(TrackingScreen.FRONT_DOOR, "change_tab", "change_to_wishlist")
        val wishlist = event(TrackingScreen.WISHLIST_MAP).getSessionId()
        assertNotNull(wishlist)
        // The wishlist tab change starts a separate session, so its id differs from the search
        // one.
        assertNotEquals(search, wishlist)

        // A generic event with the same category and action is no tab change.
        tracker.generic(TrackingScreen.FRONT_DOOR).withEvent("change_tab", "change_to_search", null).send()
        // FRONT_DOOR events still carry the first search session id, showing that the generic
        // event started no new session.
        assertEquals(search, event(TrackingScreen.FRONT_DOOR).getSessionId())
    }

    @Test
    fun aGenericEventIsSentAsGenericNotAsAConversion() {
        ShadowLog.clear()
        tracker.generic(TrackingScreen.PROFILE).send()
        // The last Tracker log line must begin with the event kind, here generic_event.
        assertTrue(ShadowLog.getLogsForTag("Tracker").last().msg.startsWith("generic_event:"))
    }

    @Test
    fun aDetailsOpenGivesTheDetailsScreensANewDetailsId() {
        tracker.detailsOpen(TrackingScreen.DETAILS).send()
        // The detailsId is read from the DETAILS open event itself.
        val first = sent.last().getParameters()["detailsId"]
        assertNotNull(first)
        assertEquals(first, event(TrackingScreen.WISHLIST_DETAILS).getParameters()["detailsId"])
        // FRONT_DOOR is not a details screen, so it carries no detailsId.
        assertNull(event(TrackingScreen.FRONT_DOOR).getParameters()["detailsId"])
        tracker.detailsOpen(TrackingScreen.DETAILS).send()
        assertNotEquals(first, sent.last().getParameters()["detailsId"])
    }

    @Test
    fun aScreenViewGivesItsScreenANewIdThatItsEventsCarry() {
        tracker.screenView(TrackingScreen.SETTINGS).send()
        val viewId = sent.last().getScreenId()
        assertNotNull(viewId)
        assertEquals(viewId, event(TrackingScreen.SETTINGS).getScreenId())
        tracker.screenView(TrackingScreen.SETTINGS).send()
        assertNotEquals(viewId, sent.last().getScreenId())
    }

    @Test
    fun aFailingProviderIsReportedAndTheCallerGoesOn() {
        tracker.addProvider(object : Tracker2 {
            override fun trackEvent(eventName: EventName, trackingScreen: TrackingScreen, trackingEvent: TrackingEvent) {
                // Fails on every event; event() below must still return normally, so the exception
                // must not reach the caller.
                throw IllegalStateException("provider down")
            }

            override fun trackEvents(attributes: List<Attribute>) {}

            override fun trackView(userId: String) {}
        })
        ShadowLog.clear()
        event(TrackingScreen.PROFILE)
        // The failure text may be in the log message or in the logged throwable's message, so both
        // are checked.
        assertTrue(ShadowLog.getLogs().any {
            it.msg.orEmpty().contains("Event tracking failed") || it.throwable?.message.orEmpty().contains("Event tracking failed")
        })
    }

    @Test
    fun userAttributesAreKeptAcrossCommits() {
        // Two separate commits with one attribute each; the stored value must contain both keys,
        // so a second commit must not drop the first.
        tracker.userAttributes().putText(TrackingParam.TEXT_MARKET, "DE").commit()
        tracker.userAttributes().putFlag(TrackingParam.FLAG_USER_LOGGED_IN, true).commit()
        // Mode 0 is Context.MODE_PRIVATE.
        val stored = app.getSharedPreferences("app_settings", 0)
            .getString(PersistingTrackingProvider.KEY_ATTRIBUTES, null).orEmpty()
        assertTrue(stored, stored.contains("\"market\"") && stored.contains("\"user_logged_in\""))
    }
}
