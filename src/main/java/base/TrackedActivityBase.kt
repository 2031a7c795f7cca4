package base

/** The activity-bound view model under the name the offer-provider screens extend. */
typealias TrackedActivityBase = BaseViewModel
