/*
 * Wraps a country code string as a single-valued search parameter under the key "country". The
 * code is reported unchanged as the value. It crosses Android parcels as one string, which the
 * CREATOR reads back into a new instance.
 */
package com.teldevo.model.search.filter.wellKnown.country

import android.os.Parcel
import android.os.Parcelable
import com.teldevo.model.search.parameter.AbstractSearchParameter
import com.teldevo.model.search.parameter.SearchParameterDescriptor
import com.teldevo.model.search.parameter.SearchParameterType
import registry.ModelRegistry

public class CountryFilter(private val code: String) : AbstractSearchParameter() {
    init {
        // Runs on every construction, including each instance the CREATOR rebuilds from a parcel.
        ModelRegistry.register(this)
    }

    override val descriptor: SearchParameterDescriptor
        get() = createDescriptor()

    override val value: String
        get() = code

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
    }

    public companion object {
        public fun createDescriptor(): SearchParameterDescriptor =
            SearchParameterDescriptor(
                "country",
                SearchParameterType.SINGLE
            )

        @JvmField
        val CREATOR: Parcelable.Creator<CountryFilter> = object : Parcelable.Creator<CountryFilter> {
            override fun createFromParcel(parcel: Parcel) =
                CountryFilter(parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<CountryFilter?>(size)
        }
    }
}
