package viewmodel

import com.teldevo.shared.common.tracking.TrackingScreen
import performancetracking.PerformanceTracker
import tracking.EventName
import tracking.EventTracker
import tracking.Tracker
import tracking.Tracker2
import tracking.TrackingEvent

/**
 * The screen a view model stands for, with the tracker its events go to. A screen id handed over
 * from the screen that opened this one is sent with the screen view. It is itself a tracker bound
 * to its screen: its structured events go to that screen, everything else to the tracker.
 */
class NavigationEvent(
    val screen: TrackingScreen,
    private val screenId: String?,
    private val tracker: () -> Tracker,
) : Tracker {
    fun screen(): TrackingScreen = screen

    /** The screen, under the name the trackers take it by. */
    fun screenName(): TrackingScreen = screen

    /** The tracker the events go to. */
    fun tracker(): Tracker = tracker.invoke()

    /** Structured events on this screen. */
    override fun events(): EventTracker = tracker().forScreen(screen)

    /** A new structured event on this screen. */
    fun newEvent(): TrackingEvent.TrackingEventBuilder = tracker().structured(screen)

    /** Sends the screen view. */
    fun track() {
        tracker().screenView(screen).withScreenId(screenId).send()
    }

    override fun setUserId(userId: String) = tracker().setUserId(userId)
    override fun structured(screen: TrackingScreen) = tracker().structured(screen)
    override fun generic(screen: TrackingScreen) = tracker().generic(screen)
    override fun detailsOpen(screen: TrackingScreen) = tracker().detailsOpen(screen)
    override fun error(screen: TrackingScreen) = tracker().error(screen)
    override fun conversion(screen: TrackingScreen) = tracker().conversion(screen)
    override fun push(screen: TrackingScreen) = tracker().push(screen)
    override fun search(screen: TrackingScreen) = tracker().search(screen)
    override fun createEvent(event: EventName, screen: TrackingScreen) = tracker().createEvent(event, screen)
    override fun performanceTracker(): PerformanceTracker.PerformanceTrackerBuilder = tracker().performanceTracker()
    override fun performanceStart() = tracker().performanceStart()
    override fun performanceStop() = tracker().performanceStop()
    override fun addProvider(trackingProvider: Tracker2) = tracker().addProvider(trackingProvider)
}
