package com.teldevo.ui.views

import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.teldevo.R

/** The app's snackbars: a message that stays until the user retries or swipes it away. */
object Snackbars {
    /** The message with a retry action that calls [onRetry]. */
    @JvmStatic
    fun make(view: View, message: CharSequence, onRetry: View.OnClickListener): Snackbar =
        Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE).setAction(R.string.app_retry, onRetry)

    /** An error message with a retry action. */
    @JvmStatic
    fun error(view: View, message: CharSequence, onRetry: () -> Unit): Snackbar = make(view, message) { onRetry() }
}
