package base

import tracking.Tracker

/** The activity-bound view model under the name the feedback and info screens extend. */
open class MainViewModel(tracker: Tracker) : BaseViewModel(tracker) {
    /** False when the screen handles back and close itself, through [onClose]. */
    open fun usesDefaultHandling(): Boolean = true

    /** The user closes the screen; true when the view model handled it and the screen stays. */
    open fun onClose(): Boolean = false

    override fun onBackPressed(): Boolean = if (usesDefaultHandling()) super.onBackPressed() else onClose()

    override fun onNavigateUp(): Boolean = if (usesDefaultHandling()) super.onNavigateUp() else onClose()
}
