/*
 * Lists the two tags an offer id can carry, each with the short string that TopOfferId appends,
 * and parcels a tag by its constant name.
 */
package com.teldevo.model.search.filter.wellKnown.topOffer

import android.os.Parcel
import android.os.Parcelable
import registry.ModelRegistry

enum class TopOfferIdTag(
  val value: String
) : Parcelable {
  FORCED("a"),
  BOOSTED("d");

  init {
    ModelRegistry.registerModelInstance(this)
  }

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(name)
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<TopOfferIdTag> = object : Parcelable.Creator<TopOfferIdTag> {
      // valueOf throws IllegalArgumentException for a name that matches no constant.
      override fun createFromParcel(parcel: Parcel) = TopOfferIdTag.valueOf(parcel.readString()!!)

      override fun newArray(size: Int): Array<TopOfferIdTag?> = arrayOfNulls(size)
    }
  }
}
