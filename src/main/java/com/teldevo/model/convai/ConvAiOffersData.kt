/*
 * ConvAiData payload holding a list of offer strings; construction registers the instance.
 */
package com.teldevo.model.convai

import kotlinx.parcelize.Parcelize
import registry.ModelRegistry

@Parcelize
data class ConvAiOffersData(
    val offers: List<String>
) : ConvAiData() {
    init {
        ModelRegistry.register(this)
    }
}
