/*
 * Groups an offer unit's amenities and details, which are two lists of
 * SearchDetailsOfferNamedItem, and parcels them as two size-prefixed runs of items. Reading
 * rebuilds each item with the creator that kotlinx.parcelize's parcelableCreator finds for the
 * item type.
 */
package com.teldevo.model.search.details

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import registry.ModelRegistry

data class SearchDetailsOfferUnit(private val amenities: List<SearchDetailsOfferNamedItem>,
                                  private val details: List<SearchDetailsOfferNamedItem>) : Parcelable {

    init {
        ModelRegistry.registerModel(this)
    }

    // Each list is read as its size followed by the items themselves
    constructor(`in`: Parcel) : this(List(`in`.readInt()) { parcelableCreator<SearchDetailsOfferNamedItem>().createFromParcel(`in`) },
                                     List(`in`.readInt()) { parcelableCreator<SearchDetailsOfferNamedItem>().createFromParcel(`in`) })

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // An empty list writes only a size of 0, which the constructor turns back into an empty
        // list. Amenities must be written before details, because reading follows that order.
        dest.writeInt(amenities.size)
        for (item in amenities) {
            item.writeToParcel(dest, flags)
        }
        dest.writeInt(details.size)
        for (item in details) {
            item.writeToParcel(dest, flags)
        }
    }

    @Suppress("unused")
    companion object CREATOR : Parcelable.Creator<SearchDetailsOfferUnit> {
        override fun createFromParcel(parcel: Parcel): SearchDetailsOfferUnit? {
            return SearchDetailsOfferUnit(parcel)
        }

        override fun newArray(size: Int): Array<SearchDetailsOfferUnit?> {
            return arrayOfNulls(size)
        }
    }
}
