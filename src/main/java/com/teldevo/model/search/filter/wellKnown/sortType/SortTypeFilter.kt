/*
 * Wraps one chosen sort option value as a search parameter whose descriptor names it "sot" with a
 * single value. Each new instance is passed to ModelRegistry. Parceling stores only the option
 * value, so a restored copy goes back through the same constructor.
 */
package com.teldevo.model.search.filter.wellKnown.sortType

import android.os.Parcel
import android.os.Parcelable
import com.teldevo.model.search.parameter.AbstractSearchParameter
import com.teldevo.model.search.parameter.SearchParameterDescriptor
import com.teldevo.model.search.parameter.SearchParameterType
import registry.ModelRegistry

class SortTypeFilter(
  private val optionValue: String
) : AbstractSearchParameter() {
  init {
    ModelRegistry.registerModelInstance(this)
  }

  override val value: String get() = optionValue

  /**
   * This is a getter, so every read builds a fresh descriptor through createDescriptor rather than
   * keeping one.
   */
  override val descriptor: SearchParameterDescriptor get() = createDescriptor()

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(optionValue)
  }

  companion object {
    fun createDescriptor(): SearchParameterDescriptor {
      return SearchParameterDescriptor(
        name = "sot",
        type = SearchParameterType.SINGLE
      )
    }
    @JvmField val CREATOR: Parcelable.Creator<SortTypeFilter> = object : Parcelable.Creator<SortTypeFilter> {
      override fun createFromParcel(parcel: Parcel): SortTypeFilter {
        // A null string in the parcel makes !! throw instead of building a filter with no value.
        val optionValue = parcel.readString()!!
        return SortTypeFilter(
          optionValue = optionValue
        )
      }

      override fun newArray(size: Int): Array<SortTypeFilter?> = arrayOfNulls(size)
    }
  }

}
