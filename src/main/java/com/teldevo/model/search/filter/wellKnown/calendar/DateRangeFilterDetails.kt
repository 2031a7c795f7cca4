/*
 * Describes a date range filter element: an optional active range, the earliest selectable date, a
 * month limit, a name and an active flag. writeToParcel and CREATOR share one layout, in which an
 * int presence marker precedes the nullable range.
 */
package com.teldevo.model.search.filter.wellKnown.calendar

import android.os.Parcel
import android.os.Parcelable
import com.teldevo.model.platform.DateYmd
import com.teldevo.model.search.filter.wellKnown.FilterDetailsElement
import registry.ModelRegistry

data class DateRangeFilterDetails(
    val activeRange: ActiveDateRange?,
    val minDate: DateYmd,
    val maxMonths: Int,
    override val name: String,
    override val isActive: Boolean) : FilterDetailsElement {

    init {
        ModelRegistry.register(this)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The marker tells the reader whether ActiveDateRange fields follow; without it, a null
        // range could not be told apart from the fields after it.
        if (activeRange == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            activeRange.writeToParcel(dest, flags)
        }
        minDate.writeToParcel(dest, flags)
        dest.writeInt(maxMonths)
        dest.writeString(name)
        dest.writeInt(if (isActive) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DateRangeFilterDetails> = object : Parcelable.Creator<DateRangeFilterDetails> {
            // Arguments are evaluated left to right, so the reads follow the write order: marker
            // and optional range, date, month count, name, then flag. A 0 marker yields null.
            override fun createFromParcel(parcel: Parcel): DateRangeFilterDetails =
                DateRangeFilterDetails(
                    if (parcel.readInt() == 0) null else ActiveDateRange.CREATOR.createFromParcel(parcel),
                    DateYmd.CREATOR.createFromParcel(parcel),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt() != 0
                )

            override fun newArray(size: Int): Array<DateRangeFilterDetails?> = arrayOfNulls(size)
        }
    }
}
