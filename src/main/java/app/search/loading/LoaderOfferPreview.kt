package app.search.loading

import com.teldevo.shared.common.model.LoaderOffer
import com.teldevo.shared.common.model.OfferStatus
import com.teldevo.shared.common.model.offers.OfferPreview

/**
 * How a search result lists the offer: the loaded offer where there is one, else its preview,
 * with the preview's sales arguments; none when the offer is not available or has no preview yet.
 */
fun LoaderOffer.toResultPreview(): OfferPreview? {
    if (status == OfferStatus.NOT_AVAILABLE) return null
    val loaded = offer ?: return preview
    return preview?.copy(offer = loaded) ?: OfferPreview(loaded)
}
