/*
 * Records three completion flags of a search list section, for the search, the polling and the
 * alternative data, and stores each flag as one Int in a Parcel.
 */
package com.teldevo.model.facade.searchlist.section

import android.os.Parcel
import android.os.Parcelable
import registry.ModelRegistry

data class SearchListSectionStatus(
    val searchCompleted: Boolean,
    val pollCompleted: Boolean,
    val alternativeDataCompleted: Boolean
) : Parcelable {

    init {
        ModelRegistry.register(this)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Each flag is written as 1 or 0, in the order searchCompleted, pollCompleted,
        // alternativeDataCompleted.
        out.writeInt(if (searchCompleted) 1 else 0)
        out.writeInt(if (pollCompleted) 1 else 0)
        out.writeInt(if (alternativeDataCompleted) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<SearchListSectionStatus> {
        override fun createFromParcel(parcel: Parcel): SearchListSectionStatus {
            // Arguments are evaluated left to right, so the three reads fill the fields in the
            // order they were written, and any nonzero Int reads as true.
            return SearchListSectionStatus(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<SearchListSectionStatus?> {
            return arrayOfNulls(size)
        }
    }
}
