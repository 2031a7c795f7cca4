/*
 * Carries a wanted number of bedrooms as a search parameter under the key "bedrooms" with one
 * value, and moves it through an Android Parcel as a single int. CREATOR rebuilds it through the
 * constructor, so the init block also runs for restored copies and every instance is passed to
 * ModelRegistry.
 */
package com.teldevo.model.search.filter.wellKnown.bedrooms

import android.os.Parcel
import android.os.Parcelable
import com.teldevo.model.search.parameter.AbstractSearchParameter
import com.teldevo.model.search.parameter.SearchParameterDescriptor
import com.teldevo.model.search.parameter.SearchParameterType
import registry.ModelRegistry

class BedroomsFilter(
    private val bedroomCount: Int
) : AbstractSearchParameter() {

    init {
        ModelRegistry.register(this)
    }

    companion object {

        fun createDescriptor(): SearchParameterDescriptor {
            return SearchParameterDescriptor("bedrooms", SearchParameterType.SINGLE)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<BedroomsFilter> = object : Parcelable.Creator<BedroomsFilter> {

            override fun createFromParcel(source: Parcel): BedroomsFilter {
                return BedroomsFilter(source.readInt())
            }

            override fun newArray(size: Int): Array<BedroomsFilter?> {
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
        // Gives the count as text, for example 1 becomes "1"; zero and negative counts are
        // converted the same way.
        return bedroomCount.toString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes the one int that createFromParcel reads back, so the two must stay in step.
        dest.writeInt(bedroomCount)
    }

}
