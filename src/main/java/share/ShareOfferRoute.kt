package share

import android.net.Uri
import com.teldevo.MainApplication
import com.teldevo.shared.common.model.filters.Filters
import com.teldevo.shared.common.model.offers.Offer
import route.Route
import sharing.OfferSharing

/** Shares the offer's page on the app's site, for the location the search was for when it has one. */
object ShareOfferRoute {
    fun create(offerSharing: OfferSharing, offer: Offer, filters: Filters?, activeLocationLabel: String?): Route = Route { activity ->
        val url = Uri.parse(MainApplication.instance.environmentSettings.baseUrl.trimEnd('/') + "/offer/" + Uri.encode(offer.id)).buildUpon()
            .apply { activeLocationLabel?.let { appendQueryParameter("location", it) } }
            .build()
        offerSharing.share(activity, url.toString())
    }
}
