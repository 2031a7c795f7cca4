/*
 * Describes one alternative search, with its kind, search parameters, HTML headings, state strings
 * and a list of specifics. Every field is parcelled in a fixed order, and the creator reads them
 * back field for field. The enum and the list entries are written inline by their own
 * writeToParcel, while search parameters go through writeParcelable with class information, so a
 * reordering on one side must be matched on the other.
 */
package com.teldevo.model.search.list

import android.os.Parcel
import android.os.Parcelable
import com.teldevo.model.search.parameter.SearchParameters
import registry.ModelRegistry

data class AlternativeData(
    val isActive: Boolean,
    val name: AlternativeName,
    val searchParameters: SearchParameters,
    val headingHtml: String,
    val subheadingHtml: String,
    val altSubheadingHtml: String,
    val specifics: List<AlternativeSpecific>,
    val originalState: String,
    val alternativeState: String,
) : Parcelable {

    init {
        ModelRegistry.register(this)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AlternativeData> = AlternativeDataCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // The flag is stored as an int, 1 for true and 0 for false, and any nonzero value reads
        // back as true.
        dest.writeInt(if (isActive) 1 else 0)
        name.writeToParcel(dest, flags)
        dest.writeParcelable(searchParameters, flags)
        dest.writeString(headingHtml)
        dest.writeString(subheadingHtml)
        dest.writeString(altSubheadingHtml)
        // The count comes before the entries so the creator knows how many AlternativeSpecific
        // records to read; two entries are stored as 2 and then two records.
        dest.writeInt(specifics.size)
        specifics.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeString(originalState)
        dest.writeString(alternativeState)
    }

    class AlternativeDataCreator : Parcelable.Creator<AlternativeData> {
        /**
         * The search parameters and every string must be non-null in the parcel; a null value
         * fails its non-null assertion and throws.
         */
        override fun createFromParcel(parcel: Parcel) = AlternativeData(
            isActive = parcel.readInt() != 0,
            name = AlternativeName.CREATOR.createFromParcel(parcel),
            searchParameters = parcel.readParcelable<SearchParameters>(AlternativeData::class.java.classLoader)!!,
            headingHtml = parcel.readString()!!,
            subheadingHtml = parcel.readString()!!,
            altSubheadingHtml = parcel.readString()!!,
            specifics = mutableListOf<AlternativeSpecific>().apply {
                repeat(parcel.readInt()) {
                    add(AlternativeSpecific.CREATOR.createFromParcel(parcel))
                }
            },
            originalState = parcel.readString()!!,
            alternativeState = parcel.readString()!!,
        )

        override fun newArray(size: Int): Array<AlternativeData?> {
            return Array(size) { null }
        }
    }
}
