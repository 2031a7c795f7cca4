package com.teldevo.shared.common.model.offers

import android.os.Parcelable
import com.teldevo.model.search.details.SearchDetailsOfferBookingType
import com.teldevo.shared.common.model.Image
import com.teldevo.shared.common.model.Video
import com.teldevo.shared.common.model.filters.LatLon
import kotlinx.parcelize.Parcelize

/**
 * An offer of a search result, built with OfferBuilder. An offer listed by several providers has
 * one ProviderOffer per provider in childrenData.
 */
@Parcelize
class Offer(
    val id: String,
    val alias: List<String>?,
    val bedrooms: Int,
    private val completed: Boolean,
    val childrenData: List<ProviderOffer>?,
    val deepLink: String?,
    val discountTooltip: String?,
    val documentId: String?,
    val geoLocation: LatLon?,
    val imageLabel: String?,
    val imageLinks: Image?,
    val images: List<Image>?,
    val imagesCount: Int,
    val instantBooking: String?,
    val locationIds: List<String>?,
    val locationTrailHeader: String?,
    val maximumPersons: Int,
    val price: Price?,
    val providerName: String?,
    val ratings: Rating?,
    val rentalObjectId: String?,
    val distances: Map<String, Distance>?,
    val shortLocation: String?,
    val title: String?,
    val videos: List<Video>?,
    val analytics: String? = null,
    val analyticsSchema: String? = null,
    val bathrooms: Int = 0,
    /** The living space as display text ("85 m²"). */
    val squareMeters: String? = null,
) : Parcelable {

    internal constructor(builder: OfferBuilder) : this(
        builder.id, builder.alias, builder.bedrooms, builder.completed, builder.childrenData,
        builder.deepLink, builder.discountTooltip, builder.documentId, builder.geoLocation,
        builder.imageLabel, builder.imageLinks, builder.images, builder.imagesCount,
        builder.instantBooking, builder.locationIds, builder.locationTrailHeader,
        builder.maximumPersons, builder.price, builder.providerName, builder.ratings,
        builder.rentalObjectId, builder.distances, builder.shortLocation, builder.title, builder.videos,
        bathrooms = builder.bathrooms, squareMeters = builder.squareMeters,
    )

    fun isCompleted(): Boolean = completed

    /** The provider offer that is booked or clicked out to: the first of childrenData. */
    val providerOffer: ProviderOffer? get() = childrenData?.firstOrNull()

    /** Details are loaded for the rental object when the offer names one. */
    val idForDetails: String get() = rentalObjectId ?: id

    /** Booked in the app when instantBooking is set; an owner's inquiry when it names the on-site inquiry. */
    val offerBookingType: OfferBookingType
        get() = when {
            instantBooking.isNullOrEmpty() -> OfferBookingType.CLICKOUT
            instantBooking == SearchDetailsOfferBookingType.ONSITE_INQUIRY.name -> OfferBookingType.INQUIRY
            else -> OfferBookingType.INSTANT_BOOKING
        }

    /** The title, or the short location for offers without one. */
    val generalTitle: String get() = title ?: shortLocation.orEmpty()
}

@Parcelize
data class ProviderOffer(
    val id: String?,
    val providerName: String?,
    val deepLink: String?,
    val documentId: String?,
    val price: Price?,
) : Parcelable

enum class OfferBookingType {
    CLICKOUT,
    INSTANT_BOOKING,
    INQUIRY,
    ;

    /** Booked in the app. */
    val isBooking: Boolean get() = this == INSTANT_BOOKING

    val isInquiry: Boolean get() = this == INQUIRY
}

@Parcelize
data class Rating(
    val stars: Float?,
    val starValue: String,
    val reviewCount: Int?,
    val reviewsWithTextCount: Int?,
) : Parcelable

@Parcelize
data class Distance(val value: Float, val label: String?) : Parcelable

@Parcelize
data class Price(val discount: Discount?, val info: Info?, val strikedPrice: StrikedPrice?) : Parcelable

@Parcelize
data class Discount(val label: String) : Parcelable

@Parcelize
data class StrikedPrice(val label: String?) : Parcelable

/**
 * The stay a price is for and the price as shown.
 */
@Parcelize
data class Info(
    val arrival: java.util.Date?,
    val label: String?,
    val nights: Int?,
    val isNightly: Boolean?,
    val note: String?,
    val paymentType: String?,
    val price: String?,
    val exactPrice: String?,
    val secondaryPrice: String?,
    val hasStrikePrice: Boolean?,
    val secondaryAmount: Long?,
    val secondaryCurrency: String?,
) : Parcelable

/**
 * An offer as the search list first shows it, before its details load.
 */
@Parcelize
data class OfferPreview(val offer: Offer, val salesArguments: List<SalesArgument> = emptyList()) : Parcelable {
    val id: String get() = offer.id
}

/**
 * A unit of a multi-unit offer, opened like an offer of its own.
 */
@Parcelize
data class OfferUnit(
    val searchFeedIndex: com.teldevo.shared.common.model.feed.SearchFeedIndex,
    val searchParams: com.teldevo.shared.common.search.SearchParams,
) : Parcelable
