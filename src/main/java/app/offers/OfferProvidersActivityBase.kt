/*
 * Base for offer-provider screens. It sends a screen-view event for the offer-providers screen and
 * forwards per-offer price streams from the shared feed collection. The price controller is built
 * from this view and the label factory when the object is constructed.
 */
package app.offers

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ObservableInt
import app.ui.mapping.OfferPriceLabelFactory
import base.TrackedActivityBase
import com.teldevo.shared.common.search.OfferPriceFeedCollection
import com.teldevo.shared.common.tracking.TrackingScreen
import io.reactivex.Observable
import offerprice.OfferPriceController
import tracking.EventName
import tracking.Tracker

abstract class OfferProvidersActivityBase(
    activity: AppCompatActivity,
    tracker: Tracker,
    private val offerPriceFeedCollection: OfferPriceFeedCollection,
    private val compositionPriceStateFactory: OfferPriceLabelFactory
) : TrackedActivityBase(activity, tracker),
    OfferProvidersView {

    override val priceCount = ObservableInt(0)
    open val offerPriceController = OfferPriceController(
        this, compositionPriceStateFactory
    )

    override fun trackScreenView() {
        tracking()
            .event(EventName.SCREEN_VIEW, TrackingScreen.OFFER_PROVIDERS)
            .send()
    }

    /**
     * Passes the offer id straight to the feed collection and returns its stream unchanged.
     */
    override fun observeOfferPrice(offerId: String): Observable<*> {
        return offerPriceFeedCollection.observeOfferPrice(offerId)
    }
}
