package com.teldevo.feature.checkout

import androidx.fragment.app.FragmentActivity
import errors.showError
import route.Route
import tracking.Tracker
import viewmodel.BaseViewModel

/** Shows why a checkout step failed. */
class ShowErrorEffect(private val error: Throwable) : Route {
    override fun open(activity: FragmentActivity) {
        showError(activity, error)
    }
}

/** A failed booking is shown to the user, who can then try again. */
internal fun BaseViewModel.handleCheckoutError(error: Throwable) = sendEffect(ShowErrorEffect(error))

/** The program's tracker, which the checkout's analytics send through. */
internal val BaseViewModel.trackingHelper: Tracker get() = provideTracker()
