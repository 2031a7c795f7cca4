package performancetracking

import com.teldevo.shared.common.tracking.TrackingScreen
import tracking.EventName
import tracking.EventParameter
import tracking.EventType
import tracking.Tracker2
import tracking.TrackingEvent

/**
 * Measures how long one named operation takes and sends the duration as a performance event.
 */
class PerformanceTracker private constructor(
    private val tracker: Tracker2,
    private val name: String,
    private val startedAt: Long,
) {
    /** Sends the time since the start, in milliseconds. */
    fun stop() {
        TrackingEvent.TrackingEventBuilder(tracker, EventName.PERFORMANCE_EVENT, TrackingScreen.NOT_AVAILABLE)
            .withEventType(EventType.PERFORMANCE)
            .withParameter(EventParameter.NAME, name)
            .withParameter(EventParameter.DURATION, System.currentTimeMillis() - startedAt)
            .send()
    }

    class PerformanceTrackerBuilder(private val tracker: Tracker2) {
        fun start(name: String): PerformanceTracker =
            PerformanceTracker(tracker, name, System.currentTimeMillis())
    }
}
