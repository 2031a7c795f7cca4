/*
 * Names one kind of search parameter by a string name and a SearchParameterType; it is used as the
 * map key in SearchParametersImpl, so its data-class equality decides which values group together.
 * It parcels as the name followed by the type's name, and every construction goes through
 * ModelRegistry.register.
 */
package com.teldevo.model.search.parameter

import android.os.Parcel
import android.os.Parcelable
import registry.ModelRegistry

data class SearchParameterDescriptor(val name: String, val type: SearchParameterType) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        // The type is written after the name, and createFromParcel must read them in this same
        // order.
        type.writeToParcel(out, flags)
    }

    init {
        ModelRegistry.register(this)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchParameterDescriptor> = SearchParameterDescriptorCreator()
    }

    class SearchParameterDescriptorCreator : Parcelable.Creator<SearchParameterDescriptor> {

        /**
         * The string is read first and then the type, so a descriptor named "color" of type
         * COLLECTION is read back as "color" and then "COLLECTION".
         */
        override fun createFromParcel(parcel: Parcel): SearchParameterDescriptor {
            return SearchParameterDescriptor(
                parcel.readString() as String,
                SearchParameterType.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<SearchParameterDescriptor>(size)
    }
}
