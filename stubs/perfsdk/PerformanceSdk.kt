// Stand-in for the Firebase Performance Monitoring SDK, a service that can't be had here: one
// instance per process, handed to the tracking provider that reports to it. It sends nothing
// anywhere: it records what the provider reports, so a test can read it.
package perfsdk

import com.teldevo.shared.common.tracking.TrackingScreen
import tracking.Attribute
import tracking.EventName
import tracking.TrackingEvent

class PerformanceSdk private constructor() {
    /** Every event reported, oldest first. */
    val events = mutableListOf<Triple<EventName, TrackingScreen, TrackingEvent>>()

    /** Every batch of user attributes reported, oldest first. */
    val attributes = mutableListOf<List<Attribute>>()

    /** Every user id a view was reported for, oldest first. */
    val views = mutableListOf<String>()

    companion object {
        private val instance = PerformanceSdk()

        @JvmStatic
        fun getInstance(): PerformanceSdk = instance
    }
}
