/*
 * Exposes one DayOfWeek as a search parameter named "dow" of type SINGLE, whose value is the day's
 * number as a string. Parceling goes through the enum, so the parcel carries the constant name
 * while the parameter value carries the number.
 */
package com.teldevo.model.search.filter.wellKnown.calendar

import android.os.Parcel
import android.os.Parcelable
import com.teldevo.model.search.parameter.AbstractSearchParameter
import com.teldevo.model.search.parameter.SearchParameterDescriptor
import com.teldevo.model.search.parameter.SearchParameterType
import registry.ModelRegistry

class DayOfWeekFilter(private val dayOfWeek: DayOfWeek) : AbstractSearchParameter() {

    init {
        ModelRegistry.register(this)
    }

    companion object {
        /**
         * This is a getter, so each read creates a new descriptor.
         */
        val descriptor: SearchParameterDescriptor
            get() = SearchParameterDescriptor("dow", SearchParameterType.SINGLE)

        @JvmField
        val CREATOR: Parcelable.Creator<DayOfWeekFilter> = object : Parcelable.Creator<DayOfWeekFilter> {
            override fun createFromParcel(parcel: Parcel): DayOfWeekFilter =
                DayOfWeekFilter(DayOfWeek.CREATOR.createFromParcel(parcel))

            override fun newArray(size: Int): Array<DayOfWeekFilter?> = arrayOfNulls(size)
        }
    }

    override val descriptor: SearchParameterDescriptor
        get() = Companion.descriptor

    /**
     * For example, FRI yields "5", not "FRI".
     */
    override val value: String
        get() = dayOfWeek.number.toString()

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        dayOfWeek.writeToParcel(parcel, flags)
    }
}
