package com.teldevo.model.search.details

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import registry.ModelRegistry

/**
 * Type of point of interest a distance is measured to.
 *
 * @param value the type's string value.
 */
@Parcelize
enum class SearchDetailsOfferDistanceType(val value : String) : Parcelable {
  /**
   * Water
   */
  WATER("water"),

  /**
   * Center point of the location
   */
  CENTER("center"),

  /**
   * Ski destination
   */
  SKI("ski"),

  /**
   * the location user has searched for
   */
  SEARCHED_LOCATION("searchedLocation");

  /**
   * Runs once per constant at class load. value can differ from name: SEARCHED_LOCATION maps to
   * "searchedLocation".
   */
  init {
    ModelRegistry.register(this)
  }
}
