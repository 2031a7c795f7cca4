/*
 * Carries a wanted number of bathrooms as a search parameter under the key "bathrooms" with one
 * value, and moves it through an Android Parcel as a single int. CREATOR rebuilds it through the
 * constructor, so the init block also runs for restored copies and every instance is passed to
 * ModelRegistry.
 */
package com.teldevo.model.search.filter.wellKnown.bathrooms

import android.os.Parcel
import android.os.Parcelable
import com.teldevo.model.search.parameter.AbstractSearchParameter
import com.teldevo.model.search.parameter.SearchParameterDescriptor
import com.teldevo.model.search.parameter.SearchParameterType
import registry.ModelRegistry

class BathroomsFilter(
    private val bathroomCount: Int
) : AbstractSearchParameter() {

    init {
        ModelRegistry.register(this)
    }

    companion object {

        fun createDescriptor(): SearchParameterDescriptor {
            return SearchParameterDescriptor("bathrooms", SearchParameterType.SINGLE)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<BathroomsFilter> = object : Parcelable.Creator<BathroomsFilter> {

            override fun createFromParcel(source: Parcel): BathroomsFilter {
                return BathroomsFilter(source.readInt())
            }

            override fun newArray(size: Int): Array<BathroomsFilter?> {
                return arrayOfNulls(size)
            }

        }

    }

    /**
     * Calls createDescriptor on every read, so each instance reports the same key and type.
     */
    override val descriptor: SearchParameterDescriptor get() {
        return createDescriptor()
    }

    override val value: String get() {
        // Gives the count as text, for example 2 becomes "2"; zero and negative counts are
        // converted the same way.
        return bathroomCount.toString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes the one int that createFromParcel reads back, so the two must stay in step.
        dest.writeInt(bathroomCount)
    }

}
