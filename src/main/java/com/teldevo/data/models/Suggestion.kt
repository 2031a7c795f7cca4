package com.teldevo.data.models

import android.os.Parcel
import android.os.Parcelable

/**
 * A location the autocompleter suggests for a query: its id, title, short title (the name shown
 * in the search field once picked), type (e.g. city, region, google place) and the search params
 * that searching it takes.
 */
data class Suggestion(
    val id: String,
    val title: String?,
    val shortTitle: String?,
    val type: String?,
    val searchParams: Map<String, String>,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(title)
        out.writeString(shortTitle)
        out.writeString(type)
        out.writeInt(searchParams.size)
        searchParams.forEach { (key, value) -> out.writeString(key); out.writeString(value) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Suggestion> = object : Parcelable.Creator<Suggestion> {
            override fun createFromParcel(parcel: Parcel): Suggestion = Suggestion(
                parcel.readString()!!, parcel.readString(), parcel.readString(), parcel.readString(),
                LinkedHashMap<String, String>().apply { repeat(parcel.readInt()) { put(parcel.readString()!!, parcel.readString()!!) } },
            )

            override fun newArray(size: Int): Array<Suggestion?> = arrayOfNulls(size)
        }
    }
}

/** The suggestions API's answer; a broken answer has no list. */
data class SuggestionsResult(val suggestions: List<Suggestion>?)
