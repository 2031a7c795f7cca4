/*
 * Carries a wanted number of adults as a search parameter under the key "adults" with one value,
 * and moves it through an Android Parcel as a single int. CREATOR rebuilds it through the
 * constructor, so the init block also runs for restored copies and every instance is passed to
 * ModelRegistry.
 */
package com.teldevo.model.search.filter.wellKnown.adults

import android.os.Parcel
import android.os.Parcelable
import com.teldevo.model.search.parameter.AbstractSearchParameter
import com.teldevo.model.search.parameter.SearchParameterDescriptor
import com.teldevo.model.search.parameter.SearchParameterType
import registry.ModelRegistry

class AdultsFilter(
    private val adultCount: Int
) : AbstractSearchParameter() {

    init {
        ModelRegistry.register(this)
    }

    companion object {

        fun createDescriptor(): SearchParameterDescriptor {
            return SearchParameterDescriptor("adults", SearchParameterType.SINGLE)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<AdultsFilter> = object : Parcelable.Creator<AdultsFilter> {

            override fun createFromParcel(source: Parcel): AdultsFilter {
                return AdultsFilter(source.readInt())
            }

            override fun newArray(size: Int): Array<AdultsFilter?> {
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
        // Gives the count as text, for example 3 becomes "3"; zero and negative counts are
        // converted the same way.
        return adultCount.toString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes the one int that createFromParcel reads back, so the two must stay in step.
        dest.writeInt(adultCount)
    }

}
