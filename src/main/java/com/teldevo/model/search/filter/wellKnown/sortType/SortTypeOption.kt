/*
 * Pairs a display label with the value a sort option sends, and parcels both as strings in
 * label-then-value order, which the creator reads back in the same order.
 */
package com.teldevo.model.search.filter.wellKnown.sortType

import android.os.Parcel
import android.os.Parcelable
import registry.ModelRegistry

data class SortTypeOption(
  private val label: String,
  val value: String
) : Parcelable {
  init {
    ModelRegistry.registerModelInstance(this)
  }

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(label)
    dest.writeString(value)
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<SortTypeOption> =
        object : Parcelable.Creator<SortTypeOption> {
          // If either string read is null, !! throws.
          override fun createFromParcel(parcel: Parcel) = SortTypeOption(
            label = parcel.readString()!!,
            value = parcel.readString()!!
          )

          override fun newArray(size: Int): Array<SortTypeOption?> = arrayOfNulls(size)
        }
  }
}
