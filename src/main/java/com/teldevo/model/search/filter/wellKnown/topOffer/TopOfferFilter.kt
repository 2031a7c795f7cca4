/*
 * Turns a TopOfferId into a search parameter named "id" with a single value, using the id's
 * toString form so that tag suffixes are included. Parceling hands off to TopOfferId's own writer
 * and creator, so those two must stay in step. Each instance is also passed to ModelRegistry.
 */
package com.teldevo.model.search.filter.wellKnown.topOffer

import android.os.Parcel
import android.os.Parcelable
import com.teldevo.model.search.parameter.AbstractSearchParameter
import com.teldevo.model.search.parameter.SearchParameterDescriptor
import com.teldevo.model.search.parameter.SearchParameterType
import registry.ModelRegistry

class TopOfferFilter(
  private val topOfferId: TopOfferId
) : AbstractSearchParameter() {
  init {
    ModelRegistry.registerModelInstance(this)
  }

  /**
   * For example, an id "42" with only the forced tag gives "42@a".
   */
  override val value: String get() = topOfferId.toString()

  override val descriptor: SearchParameterDescriptor get() = createDescriptor()

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    topOfferId.writeToParcel(dest, flags)
  }

  companion object {
    fun createDescriptor(): SearchParameterDescriptor {
      return SearchParameterDescriptor(
        name = "id",
        type = SearchParameterType.SINGLE
      )
    }
    @JvmField val CREATOR: Parcelable.Creator<TopOfferFilter> = object : Parcelable.Creator<TopOfferFilter> {
      override fun createFromParcel(parcel: Parcel) = TopOfferFilter(
        topOfferId = TopOfferId.CREATOR.createFromParcel(parcel)
      )

      override fun newArray(size: Int): Array<TopOfferFilter?> = arrayOfNulls(size)
    }
  }

}
