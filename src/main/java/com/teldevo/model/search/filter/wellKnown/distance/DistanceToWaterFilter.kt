/*
 * Wraps an integer distance as a single-valued "toWater" search parameter. The value is its
 * decimal text, and parceling writes and reads exactly one int.
 */
package com.teldevo.model.search.filter.wellKnown.distance

import android.os.Parcel
import android.os.Parcelable
import com.teldevo.model.search.parameter.AbstractSearchParameter
import com.teldevo.model.search.parameter.SearchParameterDescriptor
import com.teldevo.model.search.parameter.SearchParameterType
import registry.ModelRegistry

public class DistanceToWaterFilter(private val distance: Int) : AbstractSearchParameter() {
    init {
        ModelRegistry.register(this)
    }

    override val descriptor: SearchParameterDescriptor
        get() = createDescriptor()

    /**
     * Plain decimal text, so 250 becomes "250"; no range is enforced here.
     */
    override val value: String
        get() = distance.toString()

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(distance)
    }

    public companion object {
        public fun createDescriptor(): SearchParameterDescriptor =
            SearchParameterDescriptor("toWater", SearchParameterType.SINGLE)

        @JvmField
        val CREATOR: Parcelable.Creator<DistanceToWaterFilter> = object : Parcelable.Creator<DistanceToWaterFilter> {
            override fun createFromParcel(parcel: Parcel) =
                DistanceToWaterFilter(parcel.readInt())

            override fun newArray(size: Int) = arrayOfNulls<DistanceToWaterFilter?>(size)
        }
    }
}
