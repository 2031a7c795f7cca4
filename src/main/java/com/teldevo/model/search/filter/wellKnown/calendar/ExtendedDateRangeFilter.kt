/*
 * Wraps an ExtendedDateRange as a single-valued "dateRange" search parameter whose value is the
 * range's string. Parceling is handed to the wrapped range, and CREATOR reads one
 * ExtendedDateRange back and wraps it again, so the writer and the reader must stay matched.
 */
package com.teldevo.model.search.filter.wellKnown.calendar

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.teldevo.model.search.parameter.AbstractSearchParameter
import com.teldevo.model.search.parameter.SearchParameterDescriptor
import com.teldevo.model.search.parameter.SearchParameterType
import registry.ModelRegistry

class ExtendedDateRangeFilter(
    private val extendedDateRange: ExtendedDateRange
) : AbstractSearchParameter() {

    init {
        ModelRegistry.register(this)
    }

    override val value: String get() {
        return extendedDateRange.toString()
    }

    override val descriptor: SearchParameterDescriptor get() {
        return createDescriptor()
    }

    /**
     * Writes nothing of its own, which is why createFromParcel can read the range directly.
     */
    override fun writeToParcel(out: Parcel, flags: Int) =
        extendedDateRange.writeToParcel(out, flags)

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExtendedDateRangeFilter> =
            object : Parcelable.Creator<ExtendedDateRangeFilter> {

                override fun createFromParcel(parcel: Parcel): ExtendedDateRangeFilter {
                    return ExtendedDateRangeFilter(parcelableCreator<ExtendedDateRange>().createFromParcel(parcel))
                }

                override fun newArray(size: Int): Array<ExtendedDateRangeFilter?> {
                    return arrayOfNulls(size)
                }
            }
        /**
         * Used by the descriptor getter and callable without an instance. The getter builds a new
         * descriptor on each read.
         */
        fun createDescriptor() = SearchParameterDescriptor("dateRange", SearchParameterType.SINGLE)
    }
}
