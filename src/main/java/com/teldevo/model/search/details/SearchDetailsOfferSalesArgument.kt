/*
 * Describes one sales argument of an offer: its type, several optional texts, an optional
 * paragraph and a packed slot number. The class moves all of these through an Android Parcel. The
 * argument type is written first by its own writeToParcel and read back by its CREATOR, so both
 * sides must keep the same field order. isInSlot decodes the packed slot number against the place
 * of a SearchDetailsOfferSalesArgumentSlot.
 */
package com.teldevo.model.search.details

import android.os.Parcel
import android.os.Parcelable
import com.teldevo.model.platform.Paragraph
import registry.ModelRegistry

data class SearchDetailsOfferSalesArgument(val type: SearchDetailsOfferSalesArgumentType,
                                           val icon: String?,
                                           private val label: String?,
                                           private val tooltip: String?,
                                           private val highlight: String?,
                                           val paragraph: Paragraph?,
                                           private val slot: Int) : Parcelable {

    init {
        ModelRegistry.registerModel(this)
    }

    /**
     * type has no presence flag, so it is always read. Only paragraph is guarded by a 0/1 int, and
     * slot is the last int in the parcel.
     */
    protected constructor(`in`: Parcel) : this(SearchDetailsOfferSalesArgumentType.CREATOR.createFromParcel(`in`),
                                               `in`.readString(),
                                               `in`.readString(),
                                               `in`.readString(),
                                               `in`.readString(),
                                               if (`in`.readInt() == 0) null else Paragraph.CREATOR.createFromParcel(`in`),
                                               `in`.readInt())

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        type.writeToParcel(dest, flags)
        dest.writeString(icon)
        dest.writeString(label)
        dest.writeString(tooltip)
        dest.writeString(highlight)
        if (paragraph == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            paragraph.writeToParcel(dest, flags)
        }
        dest.writeInt(slot)
    }

    // Each slot owns one decimal digit of the slot value; a non-zero digit means the argument is shown there
    fun isInSlot(slot: SearchDetailsOfferSalesArgumentSlot): Boolean {
        // With slot 1_010_000, SEARCH (place 10_000) gives 101 % 10 = 1, so the result is true,
        // and CHECKOUT (place 1_000_000) gives 1, also true. With slot 20_000, SEARCH gives 2,
        // which is true, while CHECKOUT gives 0, which is false.
        return this.slot / slot.place % 10 >= 1
    }

    companion object {

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<SearchDetailsOfferSalesArgument> = object : Parcelable.Creator<SearchDetailsOfferSalesArgument> {
            override fun createFromParcel(`in`: Parcel): SearchDetailsOfferSalesArgument? {
                return SearchDetailsOfferSalesArgument(`in`)
            }

            override fun newArray(size: Int): Array<SearchDetailsOfferSalesArgument?> {
                return arrayOfNulls(size)
            }
        }
    }
}
