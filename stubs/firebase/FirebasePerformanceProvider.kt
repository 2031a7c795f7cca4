// Stand-in for the Firebase Performance tracking provider, whose service can't be had here: it
// reports what the tracker hands it to the SDK stand-in, which records it.
package firebase

import com.teldevo.shared.common.tracking.TrackingScreen
import perfsdk.PerformanceSdk
import tracking.Attribute
import tracking.EventName
import tracking.Tracker2
import tracking.TrackingEvent

class FirebasePerformanceProvider(val performance: PerformanceSdk) : Tracker2 {
    override fun trackEvent(eventName: EventName, trackingScreen: TrackingScreen, trackingEvent: TrackingEvent) {
        performance.events += Triple(eventName, trackingScreen, trackingEvent)
    }

    override fun trackEvents(list: List<Attribute>) {
        performance.attributes += list.toList()
    }

    override fun trackView(str: String) {
        performance.views += str
    }
}
