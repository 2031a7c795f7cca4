package offerparams

import com.teldevo.shared.common.model.offers.Offer

/** The tracking parameters of an offer shown at a position of a list. */
object OfferTrackingParams {
    @JvmStatic
    fun create(offer: Offer, position: Int): Map<String, Any?> =
        mapOf("offer_id" to offer.id, "position" to position, "price" to offer.price?.info?.price)
}
