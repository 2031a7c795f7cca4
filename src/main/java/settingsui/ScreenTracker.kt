package settingsui

import com.teldevo.shared.common.tracking.TrackingScreen
import tracking.EventTracker
import tracking.Tracker

/** The tracking of a settings screen: its view, and structured events on it. */
class ScreenTracker(private val tracker: Tracker, private val screen: TrackingScreen? = null) {
    fun builder(): EventTracker = screen?.let { tracker.forScreen(it) } ?: tracker.events()

    /** Sends the screen view; a tracker for no screen of its own sends none. */
    fun trackScreenView() {
        screen?.let { tracker.screenView(it).send() }
    }
}
