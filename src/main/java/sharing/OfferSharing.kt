package sharing

import androidx.fragment.app.FragmentActivity
import com.teldevo.feature.shared.navigation.ShareUrlRoute

/** Shares a link to an offer (or a list of offers) through the system's share sheet. */
class OfferSharing {
    fun share(activity: FragmentActivity, url: String) {
        ShareUrlRoute(ShareUrlRoute.Arguments(url)).open(activity)
    }
}
