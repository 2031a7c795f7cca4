/*
 * Pairs an id with a display label for grouping payment options. Both round-trip through a Parcel
 * as two strings, in the order id then label.
 */
package com.teldevo.model.checkout.form

import android.os.Parcel
import android.os.Parcelable
import registry.ModelRegistry

data class CheckoutFormFieldPaymentOptionGroup(val id: String, val label: String) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(label)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CheckoutFormFieldPaymentOptionGroup> {
            override fun createFromParcel(parcel: Parcel): CheckoutFormFieldPaymentOptionGroup {
                return CheckoutFormFieldPaymentOptionGroup(
                    id = parcel.readString()!!,
                    label = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<CheckoutFormFieldPaymentOptionGroup?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Each constructed group, whether new or rebuilt from a Parcel, goes to
     * ModelRegistry.register.
     */
    init {
        ModelRegistry.register(this)
    }

}
