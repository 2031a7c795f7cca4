package com.teldevo.shared.common.model

import com.teldevo.shared.common.model.offers.Offer
import com.teldevo.shared.common.model.offers.OfferPreview

/**
 * An offer of a search as the loader holds it: its preview, the loaded offer and its status.
 */
data class LoaderOffer(
    val offerId: String,
    val preview: OfferPreview?,
    val offer: Offer?,
    val status: OfferStatus,
)

/**
 * A step of the loading state machine. enter runs when the loader enters the state; search when
 * a (new) search is asked for while in it.
 */
interface LoaderState {
    fun enter(loader: Loader)

    fun search(loader: Loader)
}

/**
 * What the loader should do next: load these offers, wait, or nothing as all are loaded.
 */
sealed class LoaderPrioritization {
    class offerIds(val value: List<String>) : LoaderPrioritization()

    class delay(val delay: Int) : LoaderPrioritization()

    object allLoaded : LoaderPrioritization()
}

/**
 * Why prioritization runs, as flags: the next page was asked for, the order needs adjusting, or a
 * delay ran out.
 */
data class LoaderPrioritizationHints(val valueInt: Int) {
    companion object {
        @JvmField val next = LoaderPrioritizationHints(1)
        @JvmField val adjust = LoaderPrioritizationHints(2)
        @JvmField val delayed = LoaderPrioritizationHints(4)
    }
}

/**
 * The offers the user has seen so far, which loading should not put back.
 */
data class LoaderPrioritizationMarkers(val seenOfferIds: List<String>)

/**
 * How many offers one request loads and how long to wait between rounds.
 */
data class LoaderPrioritizationOptions(val batchSize: Int, val delaySeconds: Int)

/**
 * Tells the prioritization which offers are on screen, so they load first.
 */
fun interface LoaderVisitor {
    fun visibleOfferIds(): List<String>
}

/**
 * Decides the order offers load in and the order they are shown in.
 */
interface LoaderPrioritizationStrategy {
    fun mark(markers: LoaderPrioritizationMarkers)

    fun prioritize(hints: LoaderPrioritizationHints): LoaderPrioritization

    fun set(visitor: LoaderVisitor)

    fun set(offers: List<LoaderOffer>)

    fun orderedOffersForResult(): List<LoaderOffer>
}
