// Stand-in for the Firebase Performance tracking provider, whose service can't be had here. It
// sends nothing anywhere: it records what the tracker hands it, so a test can read it.
package firebase

import com.teldevo.shared.common.tracking.TrackingScreen
import perfsdk.PerformanceSdk
import tracking.Attribute
import tracking.EventName
import tracking.Tracker2
import tracking.TrackingEvent

class FirebasePerformanceProvider(val performance: PerformanceSdk) : Tracker2 {
    /** Every event handed over, oldest first. */
    val events: List<Triple<EventName, TrackingScreen, TrackingEvent>> get() = eventList

    /** Every batch of user attributes handed over, oldest first. */
    val attributes: List<List<Attribute>> get() = attributeList

    /** Every user id a view was tracked for, oldest first. */
    val views: List<String> get() = viewList

    private val eventList = mutableListOf<Triple<EventName, TrackingScreen, TrackingEvent>>()
    private val attributeList = mutableListOf<List<Attribute>>()
    private val viewList = mutableListOf<String>()

    override fun trackEvent(eventName: EventName, trackingScreen: TrackingScreen, trackingEvent: TrackingEvent) {
        eventList += Triple(eventName, trackingScreen, trackingEvent)
    }

    override fun trackEvents(list: List<Attribute>) {
        attributeList += list.toList()
    }

    override fun trackView(str: String) {
        viewList += str
    }
}
