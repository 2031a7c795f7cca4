/*
 * Converts the SDK offer model into the shared domain Offer, reading every nullable SDK section
 * through safe calls so that a missing section gives null or a zero default. toOffer builds the
 * main object and hands the price block to toPrice, which uses the label provider for formatted
 * text. statusOf derives a load status from the load-state flags and whether details exist.
 */
package app.mapping

import app.content.TextValue
import app.label.LabelProvider
import app.model.ImageSet
import app.model.StreamUrls
import app.offer.SdkOffer
import app.price.DiscountInfo
import app.mapping.DateUtils
import com.teldevo.shared.common.model.OfferStatus
import com.teldevo.shared.common.model.Properties
import com.teldevo.shared.common.model.offers.Discount
import com.teldevo.shared.common.model.offers.Info
import com.teldevo.shared.common.model.offers.Offer
import com.teldevo.shared.common.model.offers.Price
import com.teldevo.shared.common.model.offers.StrikedPrice

/**
 * Maps the SDK offer model to the domain [Offer].
 */
fun SdkOffer.toOffer(labelProvider: LabelProvider): Offer {
    val offerId = id
    // booking is read once into a local, and isInstantBooking must be exactly true, so null and
    // false both leave the label null.
    val booking = this.booking
    // Counters fall back to 0 while their formatted strings stay null. Images keep ImageSet
    // entries and drop StreamUrls. Header keys that repeat keep the last entry.
    return Offer(
        offerId = offerId,
        analyticsAdditionalData = analytics?.additionalData,
        propertyCounter = details?.propertyCount ?: 0,
        propertyCounterFormatted = details?.propertyCount?.toString(),
        bookingUrl = booking?.url?.value,
        offerAmenities = booking?.amenities?.map { it.toOfferAmenity(labelProvider) },
        bookingStatus = booking?.status?.toBookingStatus(),
        title = priceDetails?.discount?.stringValueOf(),
        header = details?.headers?.associate { it.key.value to it.toOfferInfoHeader(labelProvider, details?.propertyInfo?.name ?: "") },
        coordinates = details?.propertyInfo?.coordinates?.toLatLon(),
        images = details?.media?.mapNotNull { image ->
            when (image) {
                is ImageSet -> image.toImage()
                is StreamUrls -> null
            }
        },
        instantBookingLabel = if (booking?.isInstantBooking == true) "Instant Booking" else null,
        tags = details?.propertyInfo?.tag?.value?.let { listOf(it) },
        locationTrails = details?.propertyInfo?.trail?.toLocationTrail()?.let { listOf(it) },
        propertySlug = details?.propertyInfo?.trail?.slug,
        location = details?.propertyInfo?.trail?.toLocationTrailHeading(),
        offerCounter = details?.offerCount ?: 0,
        offerCounterFormatted = details?.offerCount?.toString(),
        price = toPrice(labelProvider),
        bookingCode = booking?.code,
        rating = details?.rating?.toRating(),
        propertyName = details?.propertyInfo?.name,
        roomBedsAmount = details?.bedsAmount?.toString(),
        moreLabel = details?.propertyType?.label,
        partnerSlug = details?.partnerSlug,
        propertyTypeSlug = details?.propertyType?.slug,
        propertyType = details?.propertyType?.name,
        properties = details?.properties?.let { items -> Properties(items.map { it.toOfferProperty() }) },
        propertyBadges = details?.badges?.propertyBadges?.map { it.toOfferBadge() },
        rankingBadges = details?.badges?.rankingBadges?.map { it.toOfferBadge() },
        isSdkOffer = true,
        analyticsSchemaUri = analytics?.schemaUri?.value,
    )
}

/**
 * Arguments are positional, so their order must match the Price and Info constructors. The fifth
 * Info argument is always null.
 */
private fun SdkOffer.toPrice(labelProvider: LabelProvider): Price {
    // The exact amount uses two decimals in the default locale, so 12.5 becomes 12.50.
    // StrikedPrice exists only with a discount, and the non-null assertion relies on that discount
    // having been read from priceDetails.
    return Price(
        priceDetails?.discount?.text?.let { Discount(it) },
        Info(
            stay?.arrival?.toLocalDate()?.let(DateUtils::toDate),
            priceDetails?.let { labelProvider.priceLabel(it) },
            stay?.nights?.toInt(),
            priceDetails?.isNightly,
            null,
            priceDetails?.paymentType?.value,
            priceDetails?.price?.let { labelProvider.formatPrice(it.amount, it.currency) },
            priceDetails?.price?.exactAmount?.let { "%.2f".format(it.toDouble()) },
            priceDetails?.secondaryPrice?.let { labelProvider.formatPrice(it.amount, it.currency) },
            priceDetails?.hasStrikePrice,
            priceDetails?.secondaryPrice?.amount,
            priceDetails?.secondaryPrice?.currency,
        ),
        priceDetails?.discount?.let { discount ->
            StrikedPrice(labelProvider.strikePriceLabel(discount, priceDetails!!.paymentType))
        },
    )
}

/**
 * Only a TextValue label yields text; any other label kind gives null.
 */
fun DiscountInfo.stringValueOf(): String? {
    return (label as? TextValue)?.value
}

fun SdkOffer?.statusOf(): OfferStatus {
    if (this == null || !loadState.isLoaded) {
        return OfferStatus.NOT_LOADED
    }
    return when {
        !loadState.isComplete -> OfferStatus.INCOMPLETE
        loadState.isValid && loadState.isUpToDate && details == null -> OfferStatus.NOT_AVAILABLE
        loadState.isValid && loadState.isUpToDate && details != null -> OfferStatus.LOADED
        // Reached only when the load is stale or invalid. For example, a complete, valid, outdated
        // load with details is LOADED_DIRTY, and without details it falls back to NOT_LOADED.
        details != null -> OfferStatus.LOADED_DIRTY
        else -> OfferStatus.NOT_LOADED
    }
}
