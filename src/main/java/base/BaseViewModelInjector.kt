package base

import tracking.Tracker
import viewmodel.BaseViewModel2

/** Hands the tracker to a view model its factory has just built. */
object BaseViewModelInjector {
    @JvmStatic
    fun injectTracker(viewModel: BaseViewModel2, tracker: Tracker) {
        viewModel.injectTracker(tracker)
    }
}
