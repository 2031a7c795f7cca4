package app.search.loading

import com.teldevo.shared.common.model.LoaderOffer
import com.teldevo.shared.common.model.LoaderPrioritization
import com.teldevo.shared.common.model.LoaderPrioritizationHints
import com.teldevo.shared.common.model.LoaderPrioritizationMarkers
import com.teldevo.shared.common.model.LoaderPrioritizationOptions
import com.teldevo.shared.common.model.LoaderPrioritizationStrategy
import com.teldevo.shared.common.model.LoaderVisitor
import com.teldevo.shared.common.model.OfferStatus
import flags.hasFlag

/**
 * The search loaders' prioritization strategy (under the name the loaders use). Offers without
 * details load first, in batches of [LoaderPrioritizationOptions.batchSize], those on screen before
 * the others; a round that only adjusts loads just the ones on screen. Offers that came back
 * incomplete or changed are loaded again after [LoaderPrioritizationOptions.delaySeconds]. Offers
 * the user has seen keep their place at the top of the list.
 */
class ConsentRepository(private val options: LoaderPrioritizationOptions) : LoaderPrioritizationStrategy {
    private var visitor: LoaderVisitor? = null
    private var offers: List<LoaderOffer> = emptyList()
    private var seenOfferIds: List<String> = emptyList()

    override fun mark(markers: LoaderPrioritizationMarkers) {
        seenOfferIds = markers.seenOfferIds
    }

    override fun set(visitor: LoaderVisitor) {
        this.visitor = visitor
    }

    override fun set(offers: List<LoaderOffer>) {
        this.offers = offers
    }

    override fun prioritize(hints: LoaderPrioritizationHints): LoaderPrioritization {
        val notLoaded = offers.filter { it.status == OfferStatus.NOT_LOADED }
        val stale = offers.filter { it.status == OfferStatus.INCOMPLETE || it.status == OfferStatus.LOADED_DIRTY }
        return when {
            notLoaded.isEmpty() && stale.isEmpty() -> LoaderPrioritization.allLoaded
            hints.valueInt.hasFlag(LoaderPrioritizationHints.delayed.valueInt) && stale.isNotEmpty() ->
                LoaderPrioritization.offerIds(stale.take(options.batchSize).map { it.offerId })
            notLoaded.isEmpty() -> LoaderPrioritization.delay(options.delaySeconds)
            else -> {
                val visible = visitor?.visibleOfferIds().orEmpty().toSet()
                val candidates = if (hints.valueInt.hasFlag(LoaderPrioritizationHints.next.valueInt)) {
                    notLoaded.sortedBy { if (it.offerId in visible) 0 else 1 }
                } else {
                    notLoaded.filter { it.offerId in visible }
                }
                LoaderPrioritization.offerIds(candidates.take(options.batchSize).map { it.offerId })
            }
        }
    }

    override fun orderedOffersForResult(): List<LoaderOffer> {
        val seen = seenOfferIds.toSet()
        val (kept, rest) = offers.partition { it.offerId in seen }
        return kept.sortedBy { seenOfferIds.indexOf(it.offerId) } + rest
    }
}
