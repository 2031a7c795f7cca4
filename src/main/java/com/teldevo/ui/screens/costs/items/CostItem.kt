/*
 * Holds one display row of a cost list: a row type, its text, and an optional price and
 * description. It parcels the enum by name and the three strings in a fixed order that the Creator
 * reads back in the same order.
 */
package com.teldevo.ui.screens.costs.items

import android.os.Parcel
import android.os.Parcelable

data class CostItem(val itemType: ItemType, val text: String, val price: String? = null, val description: String? = null) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(itemType.name)
        out.writeString(text)
        // writeString accepts null, so a missing price or description reads back as null.
        out.writeString(price)
        out.writeString(description)
    }

    class CostItemCreator : Parcelable.Creator<CostItem> {

        override fun createFromParcel(parcel: Parcel): CostItem {
            // valueOf throws IllegalArgumentException if the stored name matches no ItemType
            // constant, and the !! calls throw if type or text read back as null.
            return CostItem(
                ItemType.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<CostItem?>(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CostItem> = CostItemCreator()
    }

    enum class ItemType {
        TEXT, TEXT_WITH_PRICE, TEXT_WITH_CHECKBOX, HEADER_TOTAL_PRICE, HEADER, PAID_HEADER, PAID_TEXT_WITH_PRICE, SUB_HEADER, TOTAL_PRICE, CANCELLATION
    }
}
