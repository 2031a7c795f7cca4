/*
 * Holds a titled group of items tagged with an OfferDetailsInfoGroupName. It parcels the title
 * first, then the name through that type's own writeToParcel, then the item count and each item in
 * turn. createFromParcel reads the same sequence back, so these steps must keep their order.
 */
package com.teldevo.model.search.offerdetails

import android.os.Parcel
import android.os.Parcelable
import registry.ModelRegistry

data class OfferDetailsInfoGroup(

    val title: String,
    val name: OfferDetailsInfoGroupName,
    val items: List<OfferDetailsInfoGroupItem>

) : Parcelable {

    init {
        ModelRegistry.register(this)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        name.writeToParcel(out, flags)

        // The count tells the reader how many OfferDetailsInfoGroupItem records to read, so three
        // items write 3 and then three records, and an empty list writes only 0.
        out.writeInt(items.size)
        for (item in items) {
            item.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<OfferDetailsInfoGroup> =
            object : Parcelable.Creator<OfferDetailsInfoGroup> {

                override fun createFromParcel(parcel: Parcel): OfferDetailsInfoGroup {
                    val title = parcel.readString()!!
                    val name = OfferDetailsInfoGroupName.CREATOR.createFromParcel(parcel)

                    val size = parcel.readInt()
                    val items = MutableList(size) {
                        OfferDetailsInfoGroupItem.CREATOR.createFromParcel(parcel)
                    }

                    return OfferDetailsInfoGroup(title, name, items)
                }

                override fun newArray(size: Int): Array<OfferDetailsInfoGroup?> {
                    return arrayOfNulls(size)
                }

            }
    }
}
