/*
 * Parcelable enum mapping each ConvAi type to its string value.
 */
package com.teldevo.model.convai

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import registry.ModelRegistry

@Parcelize
enum class ConvAiType(val value: String) : Parcelable {
    OFFERS("offers"),
    NO_OFFERS_FOUND("no_offers_found"),
    OPTIONS("options"),
    QUERY("query"),
    ERROR("error");

    /**
     * Runs once per constant when the enum class initializes, so all five constants register
     * together.
     */
    init {
        ModelRegistry.register(this)
    }

    companion object
}
