package viewmodel

import com.teldevo.shared.common.tracking.TrackingScreen
import tracking.EventTracker
import tracking.Tracker

/**
 * The screen a view model stands for, with the tracker its events go to. A screen id handed over
 * from the screen that opened this one is sent with the screen view.
 */
class NavigationEvent(
    private val screen: TrackingScreen,
    private val screenId: String?,
    private val tracker: () -> Tracker,
) {
    fun screen(): TrackingScreen = screen

    /** Structured events on this screen. */
    fun events(): EventTracker = tracker().forScreen(screen)

    /** Sends the screen view. */
    fun track() {
        tracker().screenView(screen).withScreenId(screenId).send()
    }
}
