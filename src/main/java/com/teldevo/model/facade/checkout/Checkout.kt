/*
 * Pairs a checkout offer with its form and passes each new instance to ModelRegistry.register,
 * including instances rebuilt from a parcel. It parcels itself by calling the offer's writer and
 * then the form's writer, and the creator reads them back in that order.
 */
package com.teldevo.model.facade.checkout

import android.os.Parcel
import android.os.Parcelable
import com.teldevo.model.checkout.form.CheckoutForm
import registry.ModelRegistry

data class Checkout(val offer: CheckoutOffer, val form: CheckoutForm) : Parcelable {
    init {
        ModelRegistry.register(this)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // createFromParcel reads the offer before the form, so swapping these two writes would
        // misalign the parcel.
        offer.writeToParcel(out, flags)
        form.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Checkout> {
            override fun createFromParcel(parcel: Parcel): Checkout {
                return Checkout(
                        offer = CheckoutOffer.CREATOR.createFromParcel(parcel),
                        form = CheckoutForm.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<Checkout?> = arrayOfNulls(size)
        }
    }
}
