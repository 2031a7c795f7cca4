/*
 * Wraps an Offer as the OfferEvent case reporting a changed offer.
 */
package com.teldevo.model.facade.offer.aggregate

import kotlinx.parcelize.Parcelize
import registry.ModelRegistry

@Parcelize
data class OfferChangedEvent(
    val offer: Offer
) : OfferEvent() {

    init {
        ModelRegistry.register(this)
    }
}
