package com.teldevo.shared.common.model.orders

import android.os.Parcelable
import com.teldevo.shared.common.model.CustomerSupportInfo
import com.teldevo.shared.common.model.filters.LatLon
import com.teldevo.shared.common.model.guests.Guests
import com.teldevo.shared.common.model.price.PriceDetails
import kotlinx.parcelize.Parcelize
import java.util.Date

typealias OrderCost = PriceDetails

/**
 * A booking or inquiry the user made.
 */
@Parcelize
data class Order(
    val orderId: String,
    val offer: OrderOffer?,
    val reservationId: String?,
    val isBindingInquiry: Boolean,
    val checkIn: Date?,
    val checkOut: Date?,
    val guests: Guests?,
    val person: Person?,
    val cost: OrderCost?,
    val providerName: String?,
    val imageUrl: String?,
    val customerSupportInfo: CustomerSupportInfo?,
    val isPropertyReviewNeeded: Boolean = false,
    val propertyReviewUrl: String? = null,
) : Parcelable {

    val geoLocation: LatLon? get() = offer?.geoLocation

    /** Details are loaded once the order has its cost. */
    val hasDetails: Boolean get() = cost != null

    fun hasOfferData(): Boolean = offer != null

    fun obtainOfferId(): String? = offer?.offerId

    @Parcelize
    data class Person(val name: String?, val email: String?, val phone: String?) : Parcelable
}

/**
 * The offer an order was made for.
 */
@Parcelize
data class OrderOffer(val offerId: String, val title: String?, val geoLocation: LatLon?) : Parcelable

/**
 * A policy shown with an order or a contact form; hasUrl when the text links to the full policy.
 */
@Parcelize
data class PolicyItem(val itemType: Type, val text: String, val hasUrl: Boolean) : Parcelable {
    enum class Type { CANCELLATION_POLICY, PAYMENT_POLICY }
}
