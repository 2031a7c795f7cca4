/*
 * Parcelable bundle of thank-you details with an optional search offer. @Parcelize generates the
 * parcel code, and every instance, including one read back from a Parcel, registers with
 * ModelRegistry.
 */
package com.teldevo.model.facade.order.thankyou

import android.os.Parcelable

import com.teldevo.model.order.thankyou.OrderThankYouDetails
import com.teldevo.model.search.details.SearchDetailsOffer

import kotlinx.parcelize.Parcelize

import registry.ModelRegistry

@Parcelize
data class OrderThankYou(
    val details: OrderThankYouDetails,
    val offer: SearchDetailsOffer?
) : Parcelable {
    init {
        ModelRegistry.register(this)
    }
}
