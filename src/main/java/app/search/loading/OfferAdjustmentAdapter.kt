/*
 * Implements OfferAdjustmentStrategy by forwarding offer and prioritization adjustment to one
 * DefaultOfferAdjustment owned by the adapter.
 */
package app.search.loading

import com.teldevo.shared.common.model.LoaderOffer
import com.teldevo.shared.common.model.LoaderPrioritization

class OfferAdjustmentAdapter : OfferAdjustmentStrategy {
    private val adjustment = DefaultOfferAdjustment()

    override fun adjustOffer(offer: LoaderOffer) = adjustment.adjustOffer(offer)

    /**
     * A null result makes DefaultLoader keep the unadjusted prioritization.
     */
    override fun adjustPrioritization(prioritization: LoaderPrioritization): LoaderPrioritization? {
        return adjustment.adjustPrioritization(prioritization)
    }
}
