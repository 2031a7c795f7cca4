package app.tracking

import com.teldevo.shared.common.tracking.TrackingScreen
import tracking.Attribute
import tracking.EventName
import tracking.Tracker2
import tracking.TrackingEvent

/** The entry of the provider chain: calls from any thread reach the providers one at a time. */
class ProviderChain private constructor(private val next: Tracker2) : Tracker2 {

    @Synchronized
    override fun trackEvent(eventName: EventName, trackingScreen: TrackingScreen, trackingEvent: TrackingEvent) =
        next.trackEvent(eventName, trackingScreen, trackingEvent)

    @Synchronized
    override fun trackEvents(attributes: List<Attribute>) = next.trackEvents(attributes)

    @Synchronized
    override fun trackView(userId: String) = next.trackView(userId)

    object Builder {
        fun build(next: Tracker2): Tracker2 = ProviderChain(next)
    }
}
