package com.teldevo.feature.checkout

import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import errors.errorMessage
import route.Route
import tracking.Tracker
import viewmodel.BaseViewModel

/** Shows why a checkout step failed. */
class ShowErrorEffect(private val error: Throwable) : Route {
    override fun open(activity: FragmentActivity) {
        Toast.makeText(activity, errorMessage(activity, error), Toast.LENGTH_LONG).show()
    }
}

/** A failed booking is shown to the user, who can then try again. */
internal fun BaseViewModel.handleCheckoutError(error: Throwable) = sendEffect(ShowErrorEffect(error))

/** The program's tracker, which the checkout's analytics send through. */
internal val BaseViewModel.trackingHelper: Tracker get() = provideTracker()
