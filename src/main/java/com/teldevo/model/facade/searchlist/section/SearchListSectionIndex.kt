/*
 * Identifies one offer inside a search list section by the pair of section id and offer id, and
 * passes that pair through a Parcel with the section id first.
 */
package com.teldevo.model.facade.searchlist.section

import android.os.Parcel
import android.os.Parcelable
import registry.ModelRegistry

data class SearchListSectionIndex(val sectionId: String, val offerId: String) : Parcelable {

    init {
        ModelRegistry.register(this)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(sectionId)
        out.writeString(offerId)
    }

    override fun toString(): String {
        // For example, section "a" and offer "b" give "a.b".
        return "$sectionId.$offerId"
    }

    companion object CREATOR : Parcelable.Creator<SearchListSectionIndex> {
        override fun createFromParcel(parcel: Parcel): SearchListSectionIndex {
            // Both strings are read in the order they were written and must be non-null, or !!
            // throws.
            return SearchListSectionIndex(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<SearchListSectionIndex?> {
            return arrayOfNulls(size)
        }
    }
}
