/*
 * Promotion card inviting sign-up: a tap shows the sign-up dialog on the host FragmentActivity,
 * and closing records the dismissal in the user session.
 */
package app.tracking.cards

import androidx.fragment.app.FragmentActivity
import com.teldevo.shared.common.tracking.TrackingScreen
import session.UserSession
import signup.SignUpDialogs
import tracking.Tracker
import utils.ContextUtils

class SignUpCard(
    tracker: Tracker,
    screen: TrackingScreen,
    priority: Int,
    private val userSession: UserSession
) :
    BaseCard(tracker, screen, priority) {

    override fun trackImpression(tracker: Tracker, screen: TrackingScreen, entrance: String?) {
        trackEvent("promotion", "sign_up_card", "show", null)
    }

    override fun getTrackingName(): String {
        return SignUpCard::class.java.simpleName
    }

    override fun getType(): CardType {
        return CardType.SIGN_UP
    }

    fun onTap() {
        // Sent on every tap, while the go_to event below is sent only once the dialog has been
        // shown.
        trackEvent("promotion", "sign_up_card", "sign_up", null)
        // Without a reachable activity, or with one that is not a FragmentActivity, the tap does
        // nothing beyond the first event.
        ContextUtils.findActivity(getContext())?.let {
            if (it is FragmentActivity) {
                SignUpDialogs.create().show(it.supportFragmentManager, null)
                trackEvent("go_to", "sign_up", null, null)
            }
        }
    }

    override fun onClose() {
        userSession.dismissSignUp()
        trackEvent("promotion", "sign_up_card", "close", null)
    }
}
