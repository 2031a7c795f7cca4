package app.tracking

import com.teldevo.shared.common.tracking.TrackingScreen
import tracking.Attribute
import tracking.EventName
import tracking.Tracker2
import tracking.TrackingEvent
import java.util.UUID

/**
 * Starts a new session id each time the matcher fires, and puts the current id on every event of
 * the given screens (the matching event included). Before the first match no id is set.
 */
class FilteredTrackingProvider(
    private val actual: Tracker2,
    private val matcher: (EventName, TrackingEvent) -> Boolean,
    private val setSessionId: (TrackingEvent, String) -> Unit,
    private val screens: Set<TrackingScreen>,
) : Tracker2 {
    private var sessionId: String? = null

    override fun trackEvent(eventName: EventName, trackingScreen: TrackingScreen, trackingEvent: TrackingEvent) {
        if (matcher(eventName, trackingEvent)) {
            sessionId = UUID.randomUUID().toString()
        }
        val id = sessionId
        if (id != null && trackingScreen in screens) {
            setSessionId(trackingEvent, id)
        }
        actual.trackEvent(eventName, trackingScreen, trackingEvent)
    }

    override fun trackEvents(attributes: List<Attribute>) = actual.trackEvents(attributes)

    override fun trackView(userId: String) = actual.trackView(userId)
}
