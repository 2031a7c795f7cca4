/*
 * Turns a DateRange into a search parameter named "dateRange" of type SINGLE, whose value is the
 * range's "from~to" string. The filter parcels by delegating to the range, so the parcel holds
 * exactly the two dates, and CREATOR reads them back through DateRange.CREATOR.
 */
package com.teldevo.model.search.filter.wellKnown.calendar

import android.os.Parcel
import android.os.Parcelable
import com.teldevo.model.search.parameter.AbstractSearchParameter
import com.teldevo.model.search.parameter.SearchParameterDescriptor
import com.teldevo.model.search.parameter.SearchParameterType
import registry.ModelRegistry

class DateRangeFilter(private val dateRange : DateRange) : AbstractSearchParameter() {

    init {
        ModelRegistry.register(this)
    }

    companion object {
        /**
         * A new descriptor is built on every read; the instance descriptor property forwards here,
         * so class-level and instance-level lookups agree.
         */
        val descriptor: SearchParameterDescriptor
            get() = SearchParameterDescriptor("dateRange", SearchParameterType.SINGLE)

        @JvmField
        val CREATOR: Parcelable.Creator<DateRangeFilter> = object : Parcelable.Creator<DateRangeFilter> {
            override fun createFromParcel(parcel: Parcel): DateRangeFilter =
                DateRangeFilter(DateRange.CREATOR.createFromParcel(parcel))

            override fun newArray(size: Int): Array<DateRangeFilter?> = arrayOfNulls(size)
        }
    }

    override val descriptor: SearchParameterDescriptor
        get() = Companion.descriptor

    override val value: String
        get() = dateRange.toString()

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        dateRange.writeToParcel(parcel, flags)
    }
}
