/*
 * Wraps a DistanceType as a single-valued "distanceType" search parameter whose value is the
 * constant's lowercase text, so TIME gives "time". Parceling goes through the enum: writeToParcel
 * hands off to the constant, and the CREATOR rebuilds it with DistanceType.CREATOR.
 */
package com.teldevo.model.search.filter.wellKnown.distance

import android.os.Parcel
import android.os.Parcelable
import com.teldevo.model.search.parameter.AbstractSearchParameter
import com.teldevo.model.search.parameter.SearchParameterDescriptor
import com.teldevo.model.search.parameter.SearchParameterType
import registry.ModelRegistry

public class DistanceTypeFilter(private val type: DistanceType) : AbstractSearchParameter() {
    init {
        ModelRegistry.register(this)
    }

    override val descriptor: SearchParameterDescriptor
        get() = createDescriptor()

    /**
     * Sends the lowercase text, not the enum name that appears in the parcel.
     */
    override val value: String
        get() = type.value

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Stays paired with DistanceType.CREATOR in createFromParcel; writing type.value here
        // instead would make valueOf throw on read.
        type.writeToParcel(parcel, flags)
    }

    public companion object {
        public fun createDescriptor(): SearchParameterDescriptor =
            SearchParameterDescriptor(
                "distanceType",
                SearchParameterType.SINGLE
            )

        @JvmField
        val CREATOR: Parcelable.Creator<DistanceTypeFilter> = object : Parcelable.Creator<DistanceTypeFilter> {
            override fun createFromParcel(parcel: Parcel) =
                DistanceTypeFilter(DistanceType.CREATOR.createFromParcel(parcel))

            override fun newArray(size: Int) = arrayOfNulls<DistanceTypeFilter?>(size)
        }
    }
}
