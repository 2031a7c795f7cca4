/*
 * Wraps one DateYmd as a search parameter named "arrival" of type SINGLE, and uses the date's
 * toString() as the parameter value. Parceling writes only the date, and CREATOR rebuilds the
 * filter by reading that date back through DateYmd.CREATOR.
 */
package com.teldevo.model.search.filter.wellKnown.calendar

import android.os.Parcel
import android.os.Parcelable
import com.teldevo.model.platform.DateYmd
import com.teldevo.model.search.parameter.AbstractSearchParameter
import com.teldevo.model.search.parameter.SearchParameterDescriptor
import com.teldevo.model.search.parameter.SearchParameterType
import registry.ModelRegistry

class ArrivalFilter(private val dateYmd : DateYmd) : AbstractSearchParameter() {

    init {
        ModelRegistry.register(this)
    }

    override val descriptor: SearchParameterDescriptor
        get() = Companion.descriptor

    override val value: String
        get() = dateYmd.toString()

    companion object {

        // This is a getter, so each access builds a new descriptor rather than sharing one
        // instance; the instance property above returns this same value.
        val descriptor: SearchParameterDescriptor
            get() = SearchParameterDescriptor("arrival", SearchParameterType.SINGLE)

        @JvmField
        val CREATOR: Parcelable.Creator<ArrivalFilter> = object : Parcelable.Creator<ArrivalFilter> {
            override fun createFromParcel(parcel: Parcel): ArrivalFilter =
                ArrivalFilter(DateYmd.CREATOR.createFromParcel(parcel))

            override fun newArray(size: Int): Array<ArrivalFilter?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Writes only the wrapped date, which is all that createFromParcel reads.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        dateYmd.writeToParcel(parcel, flags)
    }
}
