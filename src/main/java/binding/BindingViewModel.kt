package binding

import android.content.Context
import base.BaseViewModel
import io.reactivex.ObservableTransformer
import tracking.EventTracker
import tracking.Tracker

/**
 * Base of the view models whose screen binds to their observable fields. The screen view is sent
 * on each resume only when [tracksScreenOnResume]; otherwise the host sends it.
 */
abstract class BindingViewModel(
    context: Context,
    tracker: Tracker,
    private val tracksScreenOnResume: Boolean,
) : BaseViewModel(context, tracker) {

    /** Structured events on this view model's screen. */
    fun events(): EventTracker = getTracking().events()

    /** Ends a stream when the view model is destroyed. */
    fun <T> lifecycleTransformer(): ObservableTransformer<T, T> = bindToLifecycle()

    override fun trackScreenView() {
        if (tracksScreenOnResume) super.trackScreenView()
    }
}
