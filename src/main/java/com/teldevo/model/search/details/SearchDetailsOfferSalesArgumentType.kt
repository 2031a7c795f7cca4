/*
 * Pairs a sales argument type name with an integer priority, registers each instance with
 * ModelRegistry, and parcels the two values in that order.
 */
package com.teldevo.model.search.details

import android.os.Parcel
import android.os.Parcelable
import registry.ModelRegistry

data class SearchDetailsOfferSalesArgumentType(val name: String, val priority: Int) : Parcelable {

    init {
        ModelRegistry.registerModel(this)
    }


    /**
     * Mirrors writeToParcel: name first, then priority. The !! makes a parcel holding a null name
     * fail here instead of yielding a type with no name.
     */
    protected constructor(`in`: Parcel) : this(`in`.readString()!!, `in`.readInt())

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeInt(priority)
    }

    companion object {

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<SearchDetailsOfferSalesArgumentType> = object : Parcelable.Creator<SearchDetailsOfferSalesArgumentType> {
            override fun createFromParcel(`in`: Parcel): SearchDetailsOfferSalesArgumentType? {
                return SearchDetailsOfferSalesArgumentType(`in`)
            }

            override fun newArray(size: Int): Array<SearchDetailsOfferSalesArgumentType?> {
                return arrayOfNulls(size)
            }
        }
    }
}
