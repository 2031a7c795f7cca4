/*
 * Describes a sort filter for display: a label, the active and default option values, the options,
 * a name and an active flag. The constructor checks both chosen values against the options. The
 * parcel form writes every field in a fixed order and nests each option after a count, so the
 * creator can read them back the same way.
 */
package com.teldevo.model.search.filter.wellKnown.sortType

import android.os.Parcel
import android.os.Parcelable
import com.teldevo.model.search.filter.wellKnown.FilterDetailsElement
import registry.ModelRegistry

data class SortTypesFilterDetails(
  private val label: String,
  private val activeOptionValue: String,
  private val defaultOptionValue: String,
  private val availableSortTypeOptions: List<SortTypeOption>,
  override val name: String,
  override val isActive: Boolean
) : FilterDetailsElement {
  init {
    // Each check throws IllegalArgumentException unless some option has that value. An empty
    // option list fails both checks, and instances rebuilt from a parcel pass through the same
    // checks.
    require(availableSortTypeOptions.any { it.value == activeOptionValue })
    require(availableSortTypeOptions.any { it.value == defaultOptionValue })
    ModelRegistry.registerModelInstance(this)
  }

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(label)
    dest.writeString(activeOptionValue)
    dest.writeString(defaultOptionValue)
    dest.writeInt(availableSortTypeOptions.size)
    availableSortTypeOptions.forEach {
      it.writeToParcel(dest, flags)
    }
    dest.writeString(name)
    // The flag is stored as 1 or 0, and the reader treats any nonzero int as true.
    dest.writeInt(if (isActive) 1 else 0)
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<SortTypesFilterDetails> =
        object : Parcelable.Creator<SortTypesFilterDetails> {
          override fun createFromParcel(parcel: Parcel) = SortTypesFilterDetails(
            label = parcel.readString()!!,
            activeOptionValue = parcel.readString()!!,
            defaultOptionValue = parcel.readString()!!,
            availableSortTypeOptions = (0 until parcel.readInt())
                .map { SortTypeOption.CREATOR.createFromParcel(parcel) },
            name = parcel.readString()!!,
            isActive = parcel.readInt() != 0
          )

          override fun newArray(size: Int): Array<SortTypesFilterDetails?> = arrayOfNulls(size)
        }
  }
}
