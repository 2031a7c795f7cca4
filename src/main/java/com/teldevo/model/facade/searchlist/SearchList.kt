/*
 * Holds a search list made of one main section and an ordered list of alternative sections, and
 * flattens it into an Android Parcel and back. writeToParcel writes the id, then the main section,
 * then the number of alternatives followed by each one. createFromParcel must read the same fields
 * in that same order, since a Parcel carries no field names.
 */
package com.teldevo.model.facade.searchlist

import android.os.Parcel
import android.os.Parcelable
import com.teldevo.model.facade.searchlist.section.SearchListSection
import registry.ModelRegistry

data class SearchList(
    val id: String,
    val main: SearchListSection,
    val alternatives: List<SearchListSection>
) : Parcelable {

    init {
        // Runs for every instance, including ones rebuilt by createFromParcel.
        ModelRegistry.register(this)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        // The main section is written inline instead of through writeParcelable, so no class name
        // precedes it and the reader calls SearchListSection.createFromParcel directly.
        main.writeToParcel(out, flags)
        out.writeInt(alternatives.size)
        alternatives.forEach { it.writeToParcel(out, flags) }
    }

    companion object CREATOR : Parcelable.Creator<SearchList> {
        override fun createFromParcel(parcel: Parcel): SearchList {
            val id = parcel.readString()!!
            val main = SearchListSection.createFromParcel(parcel)
            // The alternatives are preceded by their count
            val count = parcel.readInt()
            val alternatives = ArrayList<SearchListSection>(count)
            var index = 0
            // Reads exactly count sections; with a count of 0 the loop never runs and alternatives
            // stays empty.
            while (index != count) {
                alternatives.add(SearchListSection.createFromParcel(parcel))
                index++
            }
            return SearchList(id, main, alternatives)
        }

        override fun newArray(size: Int): Array<SearchList?> {
            return arrayOfNulls(size)
        }
    }
}
