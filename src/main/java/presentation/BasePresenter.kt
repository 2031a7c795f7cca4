package presentation

import android.os.Bundle
import base.BaseViewModel
import com.teldevo.shared.common.tracking.TrackingScreen
import tracking.Tracker

/**
 * Base of the presenters an activity drives: its screen (the one its @TrackedScreen mark names),
 * the tracker, and its state saved and restored with the activity's.
 */
abstract class BasePresenter(tracker: Tracker) : BaseViewModel(tracker) {
    fun trackingScreen(): TrackingScreen = getTrackingScreen()

    fun eventTracker(): Tracker = tracker

    open fun onRestoreState(savedState: Bundle?) {}

    open fun onSaveState(state: Bundle) {}
}
