/*
 * Pairs a descriptor with one string value and takes equals and hashCode from
 * AbstractSearchParameter. It parcels as the descriptor's fields followed by the value, and the
 * creator reads them back in that order.
 */
package com.teldevo.model.search.parameter

import android.os.Parcel
import android.os.Parcelable

class SearchParameterImpl(
    override val descriptor: SearchParameterDescriptor,
    override val value: String
) : AbstractSearchParameter() {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The parcel layout is the descriptor's name, its type name, and then the value, three strings
     * in a row; this order is what createFromParcel relies on.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        descriptor.writeToParcel(out, flags)
        out.writeString(value)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchParameterImpl> = SearchParameterImplCreator()
    }

    class SearchParameterImplCreator : Parcelable.Creator<SearchParameterImpl> {

        override fun createFromParcel(parcel: Parcel): SearchParameterImpl {
            // Argument evaluation order matters here: the descriptor has to be read before the
            // value string, because both come from the same parcel position in sequence.
            return SearchParameterImpl(
                SearchParameterDescriptor.CREATOR.createFromParcel(parcel),
                parcel.readString() as String
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<SearchParameterImpl>(size)
    }
}
