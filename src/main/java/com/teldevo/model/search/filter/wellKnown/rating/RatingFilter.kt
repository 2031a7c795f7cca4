/*
 * Wraps one integer rating as a search parameter. Its value is the rating as a decimal string, so
 * rating 4 yields "4". Its descriptor pairs the key "rating" with SearchParameterType.SINGLE. Only
 * the int is written to a Parcel, and CREATOR rebuilds the filter from that single readInt.
 */
package com.teldevo.model.search.filter.wellKnown.rating

import android.os.Parcel
import android.os.Parcelable
import com.teldevo.model.search.parameter.AbstractSearchParameter
import com.teldevo.model.search.parameter.SearchParameterDescriptor
import com.teldevo.model.search.parameter.SearchParameterType
import registry.ModelRegistry

class RatingFilter(
    private val rating: Int
) : AbstractSearchParameter() {

    init {
        ModelRegistry.register(this)
    }

    override val descriptor: SearchParameterDescriptor
        get() = createDescriptor()

    override val value: String?
        get() = rating.toString()

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(rating)
    }

    override fun describeContents() = 0

    companion object {
        /**
         * Sits on the companion so the descriptor is available without an instance; the descriptor
         * getter builds a new one on each read.
         */
        fun createDescriptor(): SearchParameterDescriptor =
            SearchParameterDescriptor("rating", SearchParameterType.SINGLE)

        @JvmField
        val CREATOR: Parcelable.Creator<RatingFilter> = object : Parcelable.Creator<RatingFilter> {
            override fun createFromParcel(`in`: Parcel) = RatingFilter(
                rating = `in`.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<RatingFilter>(size)
        }
    }
}
