/*
 * Parcelable holder of a search's offer containers; each constructed instance registers itself
 * with ModelRegistry.
 */
package com.teldevo.model.search.details

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import registry.ModelRegistry

@Parcelize
data class SearchDetails(
  val offers: List<SearchDetailsOfferContainer>
) : Parcelable {
  init {
    ModelRegistry.register(this)
  }
}
