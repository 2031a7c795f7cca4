/*
 * Carries a payment type string as the search parameter paymentType and returns it unchanged as
 * value. The string is the only thing written to a Parcel, and CREATOR reads it back through the
 * constructor. So every rebuilt filter also passes through ModelRegistry.register in init.
 */
package com.teldevo.model.search.filter.wellKnown.paymentType

import android.os.Parcel
import android.os.Parcelable
import com.teldevo.model.search.parameter.AbstractSearchParameter
import com.teldevo.model.search.parameter.SearchParameterDescriptor
import com.teldevo.model.search.parameter.SearchParameterType
import registry.ModelRegistry

class PaymentTypeFilter(private val type: String) : AbstractSearchParameter() {
    override val descriptor: SearchParameterDescriptor get() = createDescriptor()

    override val value: String get() = type

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentTypeFilter> = object : Parcelable.Creator<PaymentTypeFilter> {
            // The !! throws NullPointerException if the parcel holds a null string at this
            // position; writeToParcel only ever writes the non-null type.
            override fun createFromParcel(source: Parcel): PaymentTypeFilter =
                PaymentTypeFilter(source.readString()!!)

            override fun newArray(size: Int): Array<PaymentTypeFilter?> = arrayOfNulls(size)
        }

        fun createDescriptor(): SearchParameterDescriptor =
            SearchParameterDescriptor("paymentType", SearchParameterType.SINGLE)
    }

    init {
        ModelRegistry.register(this)
    }
}
