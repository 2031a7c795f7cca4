/*
 * Names the display slots a sales argument may occupy. Each slot is tied to the power of ten whose
 * digit isInSlot reads, and the enum crosses a Parcel as its constant name.
 */
package com.teldevo.model.search.details

import android.os.Parcel
import android.os.Parcelable

enum class SearchDetailsOfferSalesArgumentSlot(val place: Int) : Parcelable {
    SEARCH(10_000),
    CHECKOUT(1_000_000);

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<SearchDetailsOfferSalesArgumentSlot> = object : Parcelable.Creator<SearchDetailsOfferSalesArgumentSlot> {
            override fun createFromParcel(source: Parcel): SearchDetailsOfferSalesArgumentSlot? {
                // A name that matches no constant makes valueOf throw, and a null string fails the
                // !! check.
                return valueOf(source.readString()!!)
            }

            override fun newArray(size: Int): Array<SearchDetailsOfferSalesArgumentSlot?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }
}
