/*
 * Exposes a Long duration as a search parameter named "duration" of type SINGLE, with the number's
 * decimal string as its value, and parcels it as a single Long.
 */
package com.teldevo.model.search.filter.wellKnown.calendar

import android.os.Parcel
import android.os.Parcelable
import com.teldevo.model.search.parameter.AbstractSearchParameter
import com.teldevo.model.search.parameter.SearchParameterDescriptor
import com.teldevo.model.search.parameter.SearchParameterType
import registry.ModelRegistry

class DurationFilter(private val duration: Long) : AbstractSearchParameter() {

    init {
        ModelRegistry.register(this)
    }

    override val descriptor: SearchParameterDescriptor
        get() = Companion.descriptor

    /**
     * For example, a duration of 3 gives "3"; a negative value keeps its minus sign, since nothing
     * here limits the range.
     */
    override val value: String
        get() = duration.toString()

    companion object {

        val descriptor: SearchParameterDescriptor
            get() = SearchParameterDescriptor("duration", SearchParameterType.SINGLE)

        @JvmField
        val CREATOR: Parcelable.Creator<DurationFilter> = object : Parcelable.Creator<DurationFilter> {
            override fun createFromParcel(parcel: Parcel): DurationFilter = DurationFilter(parcel.readLong())

            override fun newArray(size: Int): Array<DurationFilter?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * This is the only field written, matching the single readLong in CREATOR.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(duration)
    }
}
