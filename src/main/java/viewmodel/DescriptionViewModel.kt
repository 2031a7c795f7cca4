package viewmodel

import androidx.databinding.ObservableField
import base.BaseViewModel
import com.teldevo.shared.common.tracking.TrackingScreen
import tracking.Tracker

/** A full-screen text (an offer's description, a policy) with its title, tracked as the given screen. */
class DescriptionViewModel(
    tracker: Tracker,
    private val trackingScreen: TrackingScreen,
    content: String,
    title: String,
) : BaseViewModel(tracker) {
    @JvmField
    val title = ObservableField(title)

    @JvmField
    val description = ObservableField(content)

    override fun getTrackingScreen(): TrackingScreen = trackingScreen
}
