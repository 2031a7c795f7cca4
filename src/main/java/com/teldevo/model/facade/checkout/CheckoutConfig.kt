/*
 * Holds the offer id, click id and search parameters for a checkout. Each instance, whether built
 * directly or read from a Parcel, passes itself to ModelRegistry.register.
 */
package com.teldevo.model.facade.checkout

import android.os.Parcel
import android.os.Parcelable
import com.teldevo.model.search.parameter.SearchParameters
import registry.ModelRegistry

data class CheckoutConfig(
    val offerId: String,
    val clickId: String,
    val searchParameters: SearchParameters
) : Parcelable {

    init {
        ModelRegistry.register(this)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // createFromParcel reads two strings and then the parcelable in exactly this order, so a
        // new field must go at the same position on both sides.
        out.writeString(offerId)
        out.writeString(clickId)
        out.writeParcelable(searchParameters, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CheckoutConfig> {
            override fun createFromParcel(parcel: Parcel): CheckoutConfig {
                val offerId = parcel.readString()!!
                val clickId = parcel.readString()!!
                // The class loader lets the reader resolve the class name that writeParcelable
                // stored, and !! turns a null value into a NullPointerException.
                val searchParameters = parcel.readParcelable<SearchParameters>(CheckoutConfig::class.java.classLoader)!!
                return CheckoutConfig(
                        offerId = offerId,
                        clickId = clickId,
                        searchParameters = searchParameters)
            }

            override fun newArray(size: Int): Array<CheckoutConfig?> = arrayOfNulls(size)
        }
    }
}
