/*
 * Defines how a search parameter's values are held: SINGLE, COLLECTION or UNIQUE_COLLECTION. Each
 * constant parcels as its name, and the creator turns that name back into the constant with
 * valueOf.
 */
package com.teldevo.model.search.parameter

import android.os.Parcel
import android.os.Parcelable
import registry.ModelRegistry

enum class SearchParameterType : Parcelable {
    SINGLE, COLLECTION, UNIQUE_COLLECTION;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Because the name is stored, renaming a constant makes valueOf throw
        // IllegalArgumentException when it reads a parcel that holds the old name.
        out.writeString(name)
    }

    class SearchParameterTypeCreator : Parcelable.Creator<SearchParameterType> {

        override fun createFromParcel(parcel: Parcel): SearchParameterType {
            return SearchParameterType.valueOf(parcel.readString() as String)
        }

        override fun newArray(size: Int) = arrayOfNulls<SearchParameterType>(size)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchParameterType> = SearchParameterTypeCreator()
    }

    /**
     * Enum initializers run once for each constant when the class is loaded, so each of the three
     * constants is registered once.
     */
    init {
        ModelRegistry.register(this)
    }
}
