package app.tracking

import com.teldevo.shared.common.tracking.TrackingScreen
import tracking.Attribute
import tracking.EventName
import tracking.Tracker2
import tracking.TrackingEvent

/** Passes on only what the providers can use: no empty user ids and no empty attribute batches. */
class TrackingProviderWrapper(private val next: Tracker2) : Tracker2 {

    override fun trackEvent(eventName: EventName, trackingScreen: TrackingScreen, trackingEvent: TrackingEvent) =
        next.trackEvent(eventName, trackingScreen, trackingEvent)

    override fun trackEvents(attributes: List<Attribute>) {
        if (attributes.isNotEmpty()) next.trackEvents(attributes)
    }

    override fun trackView(userId: String) {
        if (userId.isNotBlank()) next.trackView(userId)
    }
}
