/*
 * Pairs an offer identifier and status with an offer that may be null.
 */
package com.teldevo.model.search.details

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import registry.ModelRegistry

@Parcelize
data class SearchDetailsOfferContainer(
  /**
   * Offer identifier.
   */
  val offerId : String,
  val status: SearchDetailsOfferStatus,
  val searchDetailsOffer: SearchDetailsOffer?
) : Parcelable {
  /**
   * Runs on every construction, including restore from a Parcel, registering the instance with
   * ModelRegistry.
   */
  init {
    ModelRegistry.register(this)
  }
}
