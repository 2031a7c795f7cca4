/*
 * Carries the payment part of a saved checkout: an optional redirect target and an optional
 * payment URL. Each is written as a 0/1 flag, followed by its own data when the flag is 1. The
 * CREATOR reads flags and data back in the same order. The nested Redirect enum parcels itself by
 * constant name.
 */
package com.teldevo.model.checkout.save

import android.os.Parcel
import android.os.Parcelable
import com.teldevo.model.platform.UrlString
import registry.ModelRegistry

data class CheckoutSavePayment(
    val redirect: Redirect?,
    val paymentUrl: UrlString?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (redirect == null) out.writeInt(0) else {
            out.writeInt(1)
            redirect.writeToParcel(out, flags)
        }
        if (paymentUrl == null) out.writeInt(0) else {
            out.writeInt(1)
            paymentUrl.writeToParcel(out, flags)
        }
    }

    /**
     * Where a redirect points, each constant keyed by the string in value.
     */
    enum class Redirect(val value: String) : Parcelable {
        THANK_YOU("thankYou"),
        PAYMENT("payment");

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // The constant name is written, so THANK_YOU travels as "THANK_YOU" rather than
            // "thankYou".
            out.writeString(name)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Redirect> {
                override fun createFromParcel(parcel: Parcel): Redirect {
                    // valueOf rejects any string that is not a constant name with
                    // IllegalArgumentException.
                    return Redirect.valueOf(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<Redirect?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Runs once per constant when Redirect is initialized, passing it to
         * ModelRegistry.register.
         */
        init {
            ModelRegistry.register(this)
        }

    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CheckoutSavePayment> {
            override fun createFromParcel(parcel: Parcel): CheckoutSavePayment {
                return CheckoutSavePayment(
                    redirect = if (parcel.readInt() == 0) null else Redirect.CREATOR.createFromParcel(
                        parcel
                    ),
                    paymentUrl = if (parcel.readInt() == 0) null else UrlString.CREATOR.createFromParcel(
                        parcel
                    )
                )
            }

            override fun newArray(size: Int): Array<CheckoutSavePayment?> {
                return arrayOfNulls(size)
            }
        }
    }

    init {
        ModelRegistry.register(this)
    }

}
