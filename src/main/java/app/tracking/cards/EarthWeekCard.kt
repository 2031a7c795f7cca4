/*
 * Promotion card for Earth Week that tracks show, tap and close events under the promotion
 * category. A tap opens the configured promotion URL in a custom tab, and closing records the
 * dismissal in the user session before the close event is sent.
 */
package app.tracking.cards

import androidx.fragment.app.FragmentActivity
import com.teldevo.shared.common.tracking.TrackingScreen
import session.UserSession
import routes.OpenCustomTabRouteFactory
import tracking.Tracker
import utils.ContextUtils

class EarthWeekCard(
    tracker: Tracker,
    screen: TrackingScreen,
    priority: Int,
    private val userSession: UserSession,
    private val weekEarthPromotionUrl: String,
    private val openCustomTabRouteFactory: OpenCustomTabRouteFactory
) :
    BaseCard(tracker, screen, priority) {


    override fun trackImpression(tracker: Tracker, screen: TrackingScreen, entrance: String?) {
        trackEvent("promotion", "earthweek", "show", null)
    }

    override fun getTrackingName(): String {
        return EarthWeekCard::class.java.simpleName
    }

    override fun getType(): CardType {
        return CardType.EARTH_WEEK
    }

    /**
     * The tap event is sent first, so it is recorded even when no activity is found, or the
     * activity is not a FragmentActivity and nothing opens.
     */
    fun onTap() {
        trackEvent("promotion", "earthweek", "tap", null)
        ContextUtils.findActivity(getContext())?.let {
            if (it is FragmentActivity) {
                openCustomTabRouteFactory.create(
                    OpenCustomTabRouteFactory.CustomTabArgs(
                        url = weekEarthPromotionUrl
                    )
                ).open(it)
            }
        }
    }

    override fun onClose() {
        userSession.dismissEarthWeek()
        trackEvent("promotion", "earthweek", "close", null)
    }
}
