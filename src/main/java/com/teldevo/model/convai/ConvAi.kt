/*
 * Parcelable message model combining a ConvAiType, its ConvAiData payload, the message text,
 * option strings and SearchParameters; every constructed instance registers with ModelRegistry.
 */
package com.teldevo.model.convai

import android.os.Parcelable
import com.teldevo.model.search.parameter.SearchParameters
import kotlinx.parcelize.Parcelize
import registry.ModelRegistry

@Parcelize
data class ConvAi(
    val id: String,
    val type: ConvAiType,
    val data: ConvAiData,
    val messageId: String,
    val message: String,
    val options: List<String>,
    val searchParameters: SearchParameters
) : Parcelable {
    init {
        ModelRegistry.register(this)
    }

    /**
     * Empty companion gives a target for ConvAi.Companion extension functions.
     */
    companion object
}
