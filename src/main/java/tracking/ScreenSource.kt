package tracking

import android.os.Parcelable
import com.teldevo.shared.common.tracking.TrackingScreen
import kotlinx.parcelize.Parcelize

/** The screen an action started from, with the screen id it had then. */
@Parcelize
data class ScreenSource(val screen: TrackingScreen, val screenId: String?) : Parcelable {
    companion object {
        fun of(screen: TrackingScreen): ScreenSource = ScreenSource(screen, screen.screenId)
    }
}
