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

    override fun trackEvents(list: List<Attribute>) {
        if (list.isNotEmpty()) next.trackEvents(list)
    }

    override fun trackView(str: String) {
        if (str.isNotBlank()) next.trackView(str)
    }
}
