package app.search.loading

import com.teldevo.shared.common.model.LoaderOffer
import com.teldevo.shared.common.model.LoaderPrioritization
import com.teldevo.shared.common.model.OfferStatus
import com.teldevo.shared.common.model.offers.OfferPreview

/** Corrects offers before they are ordered, and the loader's prioritization before it is used. */
interface OfferAdjustmentStrategy {
    fun adjustOffer(offer: LoaderOffer): LoaderOffer

    /** Null keeps the prioritization as it is. */
    fun adjustPrioritization(prioritization: LoaderPrioritization): LoaderPrioritization?
}

/**
 * An offer counts as loaded only with its loaded offer, and a loaded offer always has a preview;
 * an offer is requested once per round even where its id is listed twice.
 */
class DefaultOfferAdjustment : OfferAdjustmentStrategy {
    override fun adjustOffer(offer: LoaderOffer): LoaderOffer {
        val loaded = offer.offer
        return when {
            loaded == null && (offer.status == OfferStatus.LOADED || offer.status == OfferStatus.LOADED_DIRTY) ->
                offer.copy(status = OfferStatus.NOT_LOADED)
            loaded != null && offer.preview == null -> offer.copy(preview = OfferPreview(loaded))
            else -> offer
        }
    }

    override fun adjustPrioritization(prioritization: LoaderPrioritization): LoaderPrioritization? {
        if (prioritization !is LoaderPrioritization.offerIds) return null
        val distinct = prioritization.value.distinct()
        return if (distinct.size == prioritization.value.size) null else LoaderPrioritization.offerIds(distinct)
    }
}
