/*
 * Parcelable enum listing three offer booking flows, two onsite and one offsite.
 */
package com.teldevo.model.search.details

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import registry.ModelRegistry

/**
 * Type defining the offer booking flow.
 */
@Parcelize
enum class SearchDetailsOfferBookingType : Parcelable {
  ONSITE_INQUIRY,
  ONSITE_BOOKING,
  OFFSITE_CLICKOUT;

  /**
   * Runs once per constant, registering each with ModelRegistry.
   */
  init {
    ModelRegistry.register(this)
  }
}
