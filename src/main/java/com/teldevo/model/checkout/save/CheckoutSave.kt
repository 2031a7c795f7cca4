/*
 * Bundles the result of saving a checkout: an optional transaction id, optional payment and order
 * parts, and a required descriptor. writeToParcel writes them in that order, with a 0/1 flag
 * before each optional part. The CREATOR reads them back in the same order and hands each part to
 * its own CREATOR.
 */
package com.teldevo.model.checkout.save

import android.os.Parcel
import android.os.Parcelable
import registry.ModelRegistry

data class CheckoutSave(
    val basketTransactionId: String?,
    val payment: CheckoutSavePayment?,
    val order: CheckoutSaveOrder?,
    val descriptor: CheckoutSaveDescriptor
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // writeString accepts null, so basketTransactionId needs no presence flag, unlike the
        // nested objects.
        out.writeString(basketTransactionId)
        if (payment == null) out.writeInt(0) else {
            out.writeInt(1)
            payment.writeToParcel(out, flags)
        }
        if (order == null) out.writeInt(0) else {
            out.writeInt(1)
            order.writeToParcel(out, flags)
        }
        // Written last with no flag because descriptor is non-null, and createFromParcel reads it
        // unconditionally after the two optional parts.
        descriptor.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CheckoutSave> {
            override fun createFromParcel(parcel: Parcel): CheckoutSave {
                return CheckoutSave(
                    basketTransactionId = parcel.readString(),
                    payment = if (parcel.readInt() == 0) null else CheckoutSavePayment.CREATOR.createFromParcel(
                        parcel
                    ),
                    order = if (parcel.readInt() == 0) null else CheckoutSaveOrder.CREATOR.createFromParcel(
                        parcel
                    ),
                    descriptor = CheckoutSaveDescriptor.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<CheckoutSave?> {
                return arrayOfNulls(size)
            }
        }
    }

    init {
        ModelRegistry.register(this)
    }

}
