/*
 * Tracks how far the details of an offer have been loaded, and passes that state through a Parcel
 * as the constant's name.
 */
package com.teldevo.model.search.details

import android.os.Parcel
import android.os.Parcelable
import registry.ModelRegistry

enum class SearchDetailsOfferStatus : Parcelable{

    /**
     * Details not yet loaded
     */
    NOT_LOADED,

    /**
     * Details loaded
     */
    LOADED,

    /**
     * Details loaded but dirty
     */
    LOADED_DIRTY,

    /**
     * This details entry is incomplete
     */
    INCOMPLETE,

    /**
     * Details entry is not available
     */
    NOT_AVAILABLE;

    /**
     * Runs once for each constant when the enum class is initialised, so each of the five
     * constants is passed to ModelRegistry.
     */
    init {
        ModelRegistry.registerModel(this)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name);
    }

    companion object {

        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<SearchDetailsOfferStatus> = object : Parcelable.Creator<SearchDetailsOfferStatus> {
            override fun createFromParcel(source: Parcel): SearchDetailsOfferStatus {
                // The written name is the only wire form, so renaming a constant makes valueOf
                // throw for a parcel written under the old name.
                return valueOf(source.readString()!!)
            }

            override fun newArray(size: Int): Array<SearchDetailsOfferStatus?> {
                return arrayOfNulls(size)
            }
        }
    }
}
