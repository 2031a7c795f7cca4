/*
 * Carries a float distance as a single-valued "fromLocation" search parameter. Its value is the
 * float's Kotlin string form, and it is parceled as one float that the CREATOR reads straight back
 * into a new filter.
 */
package com.teldevo.model.search.filter.wellKnown.distance

import android.os.Parcel
import android.os.Parcelable
import com.teldevo.model.search.parameter.AbstractSearchParameter
import com.teldevo.model.search.parameter.SearchParameterDescriptor
import com.teldevo.model.search.parameter.SearchParameterType
import registry.ModelRegistry

public class DistanceFromLocationFilter(private val distance: Float) : AbstractSearchParameter() {
    init {
        ModelRegistry.register(this)
    }

    override val descriptor: SearchParameterDescriptor
        get() = createDescriptor()

    override val value: String
        get() = distance.toString()

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(distance)
    }

    public companion object {
        public fun createDescriptor(): SearchParameterDescriptor =
            SearchParameterDescriptor(
                "fromLocation",
                SearchParameterType.SINGLE
            )

        @JvmField
        val CREATOR: Parcelable.Creator<DistanceFromLocationFilter> = object : Parcelable.Creator<DistanceFromLocationFilter> {
            override fun createFromParcel(parcel: Parcel) =
                DistanceFromLocationFilter(parcel.readFloat())

            override fun newArray(size: Int) = arrayOfNulls<DistanceFromLocationFilter?>(size)
        }
    }
}
