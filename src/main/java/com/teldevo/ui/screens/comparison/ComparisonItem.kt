/*
 * Builds one compared offer from a feed index and an offer preview and holds what the comparison
 * cards show. create derives the comparison rows, the labelled highlights and a price info from
 * the offer; the getters give the adapter the names it reads.
 */
package com.teldevo.ui.screens.comparison

import android.os.Parcelable
import com.teldevo.shared.common.model.feed.SearchFeedIndex
import com.teldevo.shared.common.model.offers.Offer
import com.teldevo.shared.common.model.offers.OfferPreview
import com.teldevo.shared.common.model.offers.OfferPriceInfo
import com.teldevo.shared.common.model.offers.Rating
import com.teldevo.shared.common.search.SearchParams
import kotlinx.parcelize.Parcelize

/** One compared offer: its place in the feed, the offer, whether it is in a wish list, its details, highlights and price. */
@Parcelize
data class ComparisonItem(
    val searchFeedIndex: SearchFeedIndex,
    val offer: Offer,
    val searchParams: SearchParams?,
    val isInWishlist: Boolean,
    val details: Details,
    val highlights: List<ComparisonAdapterDelegate.Highlights>,
    val priceInfo: OfferPriceInfo?,
) : Parcelable {
    /**
     * The id comes from the feed index, not from the offer.
     */
    val id: String get() = searchFeedIndex.offerId
    val offerId: String get() = id
    val isWishlisted: Boolean get() = isInWishlist
    val offerPriceInfo: OfferPriceInfo? get() = priceInfo
    /**
     * Prefers the medium image, then large, then small; null when the offer has no image links.
     */
    val imageUrl: String? get() = offer.imageLinks?.let { it.medium ?: it.large ?: it.small }

    /** The rows the offers are compared by; a missing value shows as a dash. */
    @Parcelize
    data class Details(
        val ratings: Rating?,
        val accommodationType: String?,
        val squareMeters: String?,
        val bedroomsLabel: String?,
        val bathroomsLabel: String?,
        val maximumPersonsLabel: String?,
        val shortLocation: String?,
        val distanceToCenterLabel: String?,
        val distanceToWaterLabel: String?,
    ) : Parcelable

    companion object {
        /**
         * The item of an offer of the feed: its sales arguments with a label are its highlights, its
         * shown price its price info.
         */
        fun create(index: SearchFeedIndex, preview: OfferPreview, searchParams: SearchParams?, isInWishlist: Boolean): ComparisonItem {
            val offer = preview.offer
            val price = offer.price
            // Counts of zero or less become null and show as a dash: 3 bedrooms gives "3", 0 gives
            // null.
            val details = Details(
                ratings = offer.ratings,
                accommodationType = offer.imageLabel,
                squareMeters = offer.squareMeters,
                bedroomsLabel = offer.bedrooms.takeIf { it > 0 }?.toString(),
                bathroomsLabel = offer.bathrooms.takeIf { it > 0 }?.toString(),
                maximumPersonsLabel = offer.maximumPersons.takeIf { it > 0 }?.toString(),
                shortLocation = offer.shortLocation,
                distanceToCenterLabel = offer.distances?.get("center")?.label,
                distanceToWaterLabel = offer.distances?.get("water")?.label,
            )
            // Sales arguments without a label are dropped; a missing icon name becomes an empty
            // string.
            val highlights = preview.salesArguments.mapNotNull { argument ->
                argument.getLabel()?.let { ComparisonAdapterDelegate.Highlights(it, argument.getIconName().orEmpty()) }
            }
            // Null when the offer has no price or its price info holds none. Otherwise the price
            // and its label are joined with a space, so "120" with "total" gives "120 total", and
            // "120" alone stays "120". An isNightly of null counts as false, so it gives TOTAL and
            // no per-night price.
            val priceInfo = price?.info?.price?.let {
                OfferPriceInfo(
                    currencyCode = "", currencyName = "", hasPrice = true, status = OfferPriceInfo.DataStatus.COMPLETED,
                    currencyRate = null, currencyRateText = null, originalCurrencyCode = null, originalTotalSalePrice = null,
                    totalSalePrice = listOfNotNull(it, price.info.label).joinToString(" "),
                    showPricePerNight = price.info.isNightly == true,
                    priceMode = if (price.info.isNightly == true) OfferPriceInfo.PriceMode.NIGHT else OfferPriceInfo.PriceMode.TOTAL,
                    priceTextColor = null, discount = price.discount, strikedPrice = price.strikedPrice,
                    discountTooltip = offer.discountTooltip,
                )
            }
            return ComparisonItem(index, offer, searchParams, isInWishlist, details, highlights, priceInfo)
        }
    }
}
