/*
 * Wraps a DateRangeMode as a search parameter named "dateRangeMode" of type SINGLE. The parameter
 * value is the mode's value string, such as "extended" for EXTENDED, while parceling writes the
 * mode's constant name through the enum's own writeToParcel.
 */
package com.teldevo.model.search.filter.wellKnown.calendar

import android.os.Parcel
import android.os.Parcelable
import com.teldevo.model.search.parameter.AbstractSearchParameter
import com.teldevo.model.search.parameter.SearchParameterDescriptor
import com.teldevo.model.search.parameter.SearchParameterType
import registry.ModelRegistry

class DateRangeModeFilter(private val mode : DateRangeMode) : AbstractSearchParameter() {

    init {
        ModelRegistry.register(this)
    }

    companion object {
        val descriptor: SearchParameterDescriptor
            get() = SearchParameterDescriptor("dateRangeMode", SearchParameterType.SINGLE)

        @JvmField
        val CREATOR: Parcelable.Creator<DateRangeModeFilter> = object : Parcelable.Creator<DateRangeModeFilter> {
            override fun createFromParcel(parcel: Parcel): DateRangeModeFilter =
                DateRangeModeFilter(DateRangeMode.CREATOR.createFromParcel(parcel))

            override fun newArray(size: Int): Array<DateRangeModeFilter?> = arrayOfNulls(size)
        }
    }

    override val descriptor: SearchParameterDescriptor
        get() = Companion.descriptor

    /**
     * Uses the mode's value field, not its name, so EXTENDED appears as "extended" rather than
     * "EXTENDED".
     */
    override val value: String
        get() = mode.value

    override fun describeContents(): Int = 0

    /**
     * Delegates to the enum, so the single string written matches what DateRangeMode.CREATOR
     * reads.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        mode.writeToParcel(parcel, flags)
    }
}
