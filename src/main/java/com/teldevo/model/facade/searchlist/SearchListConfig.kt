/*
 * Carries the settings for one search list (its id, its search parameters and whether alternatives
 * are enabled) and moves them through a Parcel in that field order.
 */
package com.teldevo.model.facade.searchlist

import android.os.Parcel
import android.os.Parcelable
import com.teldevo.model.search.parameter.SearchParameters
import registry.ModelRegistry

data class SearchListConfig(
    val searchListId: String,
    val searchParameters: SearchParameters,
    val alternativesEnabled: Boolean
) : Parcelable {

    init {
        ModelRegistry.register(this)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(searchListId)
        // writeParcelable records the class name of the parameters, so the reader has to pass a
        // class loader to find that class; the reader uses the one of SearchListConfig.
        out.writeParcelable(searchParameters, flags)
        // The Boolean is stored as an Int, 1 for true and 0 for false; on reading, any nonzero
        // value counts as true.
        out.writeInt(if (alternativesEnabled) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<SearchListConfig> {
        override fun createFromParcel(parcel: Parcel): SearchListConfig {
            return SearchListConfig(
                parcel.readString()!!,
                parcel.readParcelable<SearchParameters>(SearchListConfig::class.java.classLoader)!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<SearchListConfig?> {
            return arrayOfNulls(size)
        }
    }
}
