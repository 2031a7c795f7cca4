package app.tracking

import android.app.Activity
import com.teldevo.shared.common.tracking.TrackingScreen
import tracking.Tracker

/**
 * Tells a restart after the system ended the process from a normal start: when the first activity
 * of this process is created from saved state, the app was restored after process death, and that
 * is tracked once.
 */
class ProcessDeathManager(private val tracker: Tracker) {
    private var firstActivitySeen = false

    var restoredAfterProcessDeath: Boolean = false
        private set

    fun onActivityCreated(activity: Activity, isFirstCreate: Boolean) {
        if (firstActivitySeen) return
        firstActivitySeen = true
        if (!isFirstCreate) {
            restoredAfterProcessDeath = true
            tracker.forScreen(TrackingScreen.NOT_AVAILABLE)
                .event("app", "process_death_restore", activity.javaClass.simpleName)
                .send()
        }
    }
}
