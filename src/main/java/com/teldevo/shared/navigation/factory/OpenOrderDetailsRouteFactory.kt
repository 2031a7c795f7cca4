/*
 * Declares a route factory contract for opening order details, with parcelable arguments and an
 * enum recording where the request came from.
 */
package com.teldevo.shared.navigation.factory

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import routefactory.RouteFactory

@Suppress("EnumNaming")
interface OpenOrderDetailsRouteFactory : RouteFactory {
    @Parcelize
    data class Arguments @JvmOverloads constructor(
        val orderId: String,
        val source: Source = Source.UNKNOWN,
        val scrollTo: String? = null,
    ) : Parcelable

    /**
     * Each source carries a lowercase label string.
     */
    enum class Source(val label: String) {
        BOOKING("booking"),
        DEEPLINK("deeplink"),
        FRONT_DOOR("frontdoor"),
        UNKNOWN("unknown")
    }
}
