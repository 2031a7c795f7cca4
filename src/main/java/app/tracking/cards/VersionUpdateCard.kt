/*
 * Promotion card asking the user to update the app: a tap opens the update dialog on the host
 * FragmentActivity, and closing records the dismissal in the user session.
 */
package app.tracking.cards

import androidx.fragment.app.FragmentActivity
import com.teldevo.shared.common.tracking.TrackingScreen
import session.UserSession
import update.UpdateDialog
import tracking.Tracker
import utils.ContextUtils

class VersionUpdateCard(
    tracker: Tracker,
    screen: TrackingScreen,
    priority: Int,
    private val userSession: UserSession
) :
    BaseCard(tracker, screen, priority) {

    override fun trackImpression(tracker: Tracker, screen: TrackingScreen, entrance: String?) {
        trackEvent("promotion", "version_update_card", "show", null)
    }

    override fun getTrackingName(): String {
        return VersionUpdateCard::class.java.simpleName
    }

    override fun getType(): CardType {
        return CardType.UPDATE
    }

    /**
     * The update event is sent first, so it is recorded even when no FragmentActivity is reachable
     * and no dialog opens.
     */
    fun onTap() {
        trackEvent("promotion", "version_update_card", "update", null)
        ContextUtils.findActivity(getContext())?.let {
            if (it is FragmentActivity) {
                UpdateDialog().open(it)
            }
        }
    }

    override fun onClose() {
        userSession.dismissVersionUpdate()
        trackEvent("promotion", "version_update_card", "close", null)
    }
}
