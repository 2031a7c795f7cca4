/*
 * Holds one section of a search list, with its parameters and status plus an optional search and
 * optional alternative data, and writes it to or reads it from a Parcel. Each nullable field is
 * written as a presence flag, 0 for null and 1 otherwise, followed by the value only when present,
 * and createFromParcel checks each flag before reading. Both sides use the order id, parameters,
 * status, search flag and value, then alternative flag and value.
 */
package com.teldevo.model.facade.searchlist.section

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.teldevo.model.search.list.AlternativeData
import com.teldevo.model.search.list.Search
import com.teldevo.model.search.parameter.SearchParameters
import registry.ModelRegistry

data class SearchListSection(
    val id: String,
    val searchParameters: SearchParameters,
    val status: SearchListSectionStatus,
    val search: Search?,
    val alternativeData: AlternativeData?
) : Parcelable {

    init {
        ModelRegistry.register(this)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeParcelable(searchParameters, flags)
        // Status is written inline, which matches the direct
        // SearchListSectionStatus.createFromParcel call on the read side.
        status.writeToParcel(out, flags)
        search.let { search ->
            if (search == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                search.writeToParcel(out, flags)
            }
        }
        alternativeData.let { alternative ->
            if (alternative == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                alternative.writeToParcel(out, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<SearchListSection> {
        override fun createFromParcel(parcel: Parcel): SearchListSection = SearchListSection(
            parcel.readString()!!,
            parcel.readParcelable<SearchParameters>(SearchListSection::class.java.classLoader)!!,
            SearchListSectionStatus.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else parcelableCreator<Search>().createFromParcel(parcel),
            if (parcel.readInt() != 0) AlternativeData.CREATOR.createFromParcel(parcel) else null
        )

        override fun newArray(size: Int): Array<SearchListSection?> {
            return arrayOfNulls(size)
        }
    }
}
