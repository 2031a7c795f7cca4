/*
 * Parcelable pair of a uref and an order id, both non-null, and each instance is passed to
 * ModelRegistry.register.
 */
package com.teldevo.model.facade.order.details

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import registry.ModelRegistry

@Parcelize
data class OrderDetailsConfig(
    val uref: String,
    val orderId: String
) : Parcelable {
    init {
        ModelRegistry.register(this)
    }
}
