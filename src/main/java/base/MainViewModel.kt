package base

import tracking.Tracker

/** The activity-bound view model under the name the feedback and info screens extend. */
open class MainViewModel(tracker: Tracker) : BaseViewModel(tracker)
