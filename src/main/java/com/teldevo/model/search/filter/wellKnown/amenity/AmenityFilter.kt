/*
 * Carries one amenity name as a search parameter under the key "properties" and moves it through
 * an Android Parcel as a single string. Every instance, whether built directly or by CREATOR, is
 * registered with ModelRegistry from init.
 */
package com.teldevo.model.search.filter.wellKnown.amenity

import android.os.Parcel
import android.os.Parcelable
import com.teldevo.model.search.parameter.AbstractSearchParameter
import com.teldevo.model.search.parameter.SearchParameterDescriptor
import com.teldevo.model.search.parameter.SearchParameterType
import registry.ModelRegistry

class AmenityFilter(
    private val name: String
) : AbstractSearchParameter() {

    init {
        ModelRegistry.register(this)
    }

    companion object {

        fun createDescriptor(): SearchParameterDescriptor {
            // Unlike the count filters, which use SINGLE, this key is declared as a unique
            // collection, and each AmenityFilter supplies one name as its value.
            return SearchParameterDescriptor("properties", SearchParameterType.UNIQUE_COLLECTION)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<AmenityFilter> = object : Parcelable.Creator<AmenityFilter> {

            override fun createFromParcel(source: Parcel): AmenityFilter {
                // Throws if the parcel holds null where the name was written.
                return AmenityFilter(source.readString()!!)
            }

            override fun newArray(size: Int): Array<AmenityFilter?> {
                return arrayOfNulls(size)
            }

        }

    }

    override val descriptor: SearchParameterDescriptor get() {
        return createDescriptor()
    }

    override val value: String get() {
        // The stored name goes out unchanged as the parameter value.
        return name
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

}
