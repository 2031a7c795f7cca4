/*
 * Parcelable uref and order id plus a nullable testOfferId, with parcel code from @Parcelize; each
 * instance registers with ModelRegistry.
 */
package com.teldevo.model.facade.order.thankyou

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import registry.ModelRegistry

@Parcelize
data class OrderThankYouConfig(
    val uref: String,
    val orderId: String,
    val testOfferId: String?
) : Parcelable {
    init {
        ModelRegistry.register(this)
    }
}
