/*
 * Parcelable pair of a distance type and an integer distance in meters, registered with
 * ModelRegistry on construction.
 */
package com.teldevo.model.search.details

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import registry.ModelRegistry

@Parcelize
data class SearchDetailsOfferDistance(
  val type : SearchDetailsOfferDistanceType,
  /**
   * Distance value in meters
   */
  val distanceInMeters : Int
) : Parcelable {
  init {
    ModelRegistry.register(this)
  }
}
