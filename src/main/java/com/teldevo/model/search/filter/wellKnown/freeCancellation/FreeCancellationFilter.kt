/*
 * A search parameter named "freeCancellation" of type SINGLE that carries one on/off flag. value
 * renders the flag as "1" or "0", and the parcel stores it as the int 1 or 0.
 */
package com.teldevo.model.search.filter.wellKnown.freeCancellation

import android.os.Parcel
import android.os.Parcelable
import com.teldevo.model.search.parameter.AbstractSearchParameter
import com.teldevo.model.search.parameter.SearchParameterDescriptor
import com.teldevo.model.search.parameter.SearchParameterType
import registry.ModelRegistry

class FreeCancellationFilter(private val enabled: Boolean) : AbstractSearchParameter() {
    init {
        ModelRegistry.register(this)
    }

    override val value: String
        get() = if (enabled) "1" else "0"

    override val descriptor: SearchParameterDescriptor
        get() = createDescriptor()

    override fun describeContents() = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        // The flag is written as an int so that the reader below can test it against zero.
        dest.writeInt(if (enabled) 1 else 0)
    }

    companion object {
        fun createDescriptor(): SearchParameterDescriptor {
            return SearchParameterDescriptor("freeCancellation", SearchParameterType.SINGLE)
        }

        @JvmField val CREATOR = object : Parcelable.Creator<FreeCancellationFilter> {
            override fun newArray(size: Int): Array<FreeCancellationFilter?> = arrayOfNulls(size)
            // Any nonzero int reads back as true, so only 0 means disabled.
            override fun createFromParcel(source: Parcel) = FreeCancellationFilter(source.readInt() != 0)
        }
    }
}
