package app.tracking

import com.teldevo.shared.common.tracking.TrackingScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import tracking.Attribute
import tracking.EventName
import tracking.EventParameter
import tracking.EventType
import tracking.Tracker2
import tracking.TrackingEvent

class SessionTrackingRulesTest {

    private val sent = mutableListOf<TrackingEvent>()
    private val chain = SessionTrackingRules.decorate(object : Tracker2 {
        override fun trackEvent(eventName: EventName, trackingScreen: TrackingScreen, trackingEvent: TrackingEvent) {
            sent.add(trackingEvent)
        }

        override fun trackEvents(list: List<Attribute>) {}

        override fun trackView(str: String) {}
    })

    private fun send(name: EventName, type: EventType, screen: TrackingScreen, category: String, action: String): TrackingEvent {
        TrackingEvent.TrackingEventBuilder(chain, name, screen)
            .withEventType(type)
            .withParameter(EventParameter.CATEGORY, category)
            .withParameter(EventParameter.ACTION, action)
            .send()
        return sent.last()
    }

    private fun changeTo(tab: String) =
        send(EventName.STRUCTURED_EVENT, EventType.STRUCTURED, TrackingScreen.FRONT_DOOR, "change_tab", tab)

    @Test
    fun searchAndWishlistSessionsStartOnTheirTabChangeAndCoverOnlyTheirScreens() {
        assertNull(send(EventName.STRUCTURED_EVENT, EventType.STRUCTURED, TrackingScreen.FRONT_DOOR, "a", "b").getSessionId())

        val search = changeTo("change_to_search").getSessionId()
        assertNotNull(search)
        assertEquals(search, send(EventName.STRUCTURED_EVENT, EventType.STRUCTURED, TrackingScreen.POPULAR_DETAILS, "a", "b").getSessionId())
        assertNull(send(EventName.STRUCTURED_EVENT, EventType.STRUCTURED, TrackingScreen.PROFILE, "a", "b").getSessionId())
        assertNull(send(EventName.STRUCTURED_EVENT, EventType.STRUCTURED, TrackingScreen.WISHLIST, "a", "b").getSessionId())

        changeTo("change_to_wishlist")
        val wishlist = send(EventName.STRUCTURED_EVENT, EventType.STRUCTURED, TrackingScreen.WISHLIST_MAP, "a", "b").getSessionId()
        assertNotNull(wishlist)
        assertNotEquals(search, wishlist)

        assertNotEquals(search, changeTo("change_to_search").getSessionId())
    }

    @Test
    fun aGenericTabChangeStartsNoSession() {
        send(EventName.GENERIC_EVENT, EventType.GENERIC, TrackingScreen.FRONT_DOOR, "change_tab", "change_to_search")
        assertNull(send(EventName.STRUCTURED_EVENT, EventType.STRUCTURED, TrackingScreen.RECENT_DETAILS, "a", "b").getSessionId())
    }

    @Test
    fun aDetailsOpenPutsANewDetailsIdOnDetailsScreens() {
        val first = send(EventName.DETAILS_OPEN_EVENT, EventType.DETAILS_OPEN, TrackingScreen.DETAILS, "a", "b")
        val id = first.getParameters()["detailsId"]
        assertNotNull(id)
        assertNull(first.getSessionId())
        assertEquals(id, send(EventName.STRUCTURED_EVENT, EventType.STRUCTURED, TrackingScreen.WISHLIST_DETAILS, "a", "b").getParameters()["detailsId"])
        assertNull(send(EventName.STRUCTURED_EVENT, EventType.STRUCTURED, TrackingScreen.FRONT_DOOR, "a", "b").getParameters()["detailsId"])
        val second = send(EventName.DETAILS_OPEN_EVENT, EventType.DETAILS_OPEN, TrackingScreen.DETAILS, "a", "b")
        assertNotEquals(id, second.getParameters()["detailsId"])
    }
}
