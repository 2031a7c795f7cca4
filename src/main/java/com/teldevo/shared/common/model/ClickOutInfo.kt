package com.teldevo.shared.common.model

import android.net.Uri
import android.os.Parcelable
import com.teldevo.shared.common.model.offers.Offer
import com.teldevo.shared.common.model.offers.OfferBookingType
import com.teldevo.shared.common.model.offers.ProviderOffer
import com.teldevo.shared.common.search.SearchParams
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue
import java.util.Date

/**
 * Everything a clickout to a provider needs: the offer, the provider link, the stay and where the
 * user clicked.
 */
@Parcelize
data class ClickOutInfo(
    val offer: Offer,
    val uri: Uri,
    val arrival: Date?,
    val departure: Date?,
    val deepLink: String?,
    val searchParams: SearchParams?,
    val position: Int,
    val providerName: String?,
    val providerOffer: ProviderOffer?,
    val screenSource: @RawValue Any?,
    val refererType: String,
    val isPromoted: Boolean,
    val bookingType: OfferBookingType?,
    val searchInfo: @RawValue Any?,
) : Parcelable

/**
 * A link the app was opened with.
 */
@Parcelize
data class DeepLinkData(val uri: String, val referrer: String? = null) : Parcelable {
    fun toUri(): Uri = Uri.parse(uri)

    fun toExtra(): Parcelable = this
}
