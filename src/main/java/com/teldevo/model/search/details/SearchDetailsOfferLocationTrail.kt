/*
 * Parcelable value with three required strings and six optional level strings, each of which may
 * be null on its own; every instance registers with ModelRegistry.
 */
package com.teldevo.model.search.details

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import registry.ModelRegistry

@Parcelize
data class SearchDetailsOfferLocationTrail(
    val offer: String,
    val search: String,
    val details: String,
    val level1: String?,
    val level2: String?,
    val level3: String?,
    val level4: String?,
    val level5: String?,
    val level6: String?,
) : Parcelable {
    init {
        ModelRegistry.register(this)
    }
}
