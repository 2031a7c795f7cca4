/*
 * Holds an offer id string and a set of tags, and renders them as the string that search
 * parameters carry. It parcels the value, then a tag count, then each tag by name.
 */
package com.teldevo.model.search.filter.wellKnown.topOffer

import android.os.Parcel
import android.os.Parcelable
import registry.ModelRegistry

data class TopOfferId(
  private val value: String,
  private val tags: Set<TopOfferIdTag>
) : Parcelable {
  init {
    ModelRegistry.registerModelInstance(this)
  }

  // The value followed by "@"-separated suffixes for the boosted and forced tags
  override fun toString(): String {
    // Boosted is appended before forced whatever the set's order, so "7" with both tags gives
    // "7@d@a". With no tags, the value comes back alone.
    return buildString {
      append(value)
      if (TopOfferIdTag.BOOSTED in tags) {
        append('@')
        append(TopOfferIdTag.BOOSTED.value)
      }
      if (TopOfferIdTag.FORCED in tags) {
        append('@')
        append(TopOfferIdTag.FORCED.value)
      }
    }
  }

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(value)
    dest.writeInt(tags.size)
    tags.forEach {
      it.writeToParcel(dest, flags)
    }
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<TopOfferId> = object : Parcelable.Creator<TopOfferId> {
      // Fields are read in write order, and the count decides how many tag names are consumed;
      // toSet drops any repeat.
      override fun createFromParcel(parcel: Parcel) = TopOfferId(
        value = parcel.readString()!!,
        tags = (0 until parcel.readInt())
            .map { TopOfferIdTag.CREATOR.createFromParcel(parcel) }
            .toSet()
      )

      override fun newArray(size: Int): Array<TopOfferId?> = arrayOfNulls(size)
    }
  }
}
