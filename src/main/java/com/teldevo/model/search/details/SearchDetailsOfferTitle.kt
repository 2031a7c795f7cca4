/*
 * Holds the title pieces of an offer, a required unit text with optional general and attribute
 * texts, and copies them through a Parcel as three strings.
 */
package com.teldevo.model.search.details

import android.os.Parcel
import android.os.Parcelable
import registry.ModelRegistry

data class SearchDetailsOfferTitle(val unit: String, val general: String?, private val attributes: String?) : Parcelable {

    init {
        ModelRegistry.registerModel(this)
    }

    /**
     * Strings are read in write order. Only unit passes through !!, so a null there throws, while
     * general and attributes may come back null.
     */
    protected constructor(`in`: Parcel) : this(`in`.readString()!!, `in`.readString(), `in`.readString())

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(unit)
        dest.writeString(general)
        dest.writeString(attributes)
    }

    companion object {

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<SearchDetailsOfferTitle> = object : Parcelable.Creator<SearchDetailsOfferTitle> {
            override fun createFromParcel(`in`: Parcel): SearchDetailsOfferTitle? {
                return SearchDetailsOfferTitle(`in`)
            }

            override fun newArray(size: Int): Array<SearchDetailsOfferTitle?> {
                return arrayOfNulls(size)
            }
        }
    }
}
