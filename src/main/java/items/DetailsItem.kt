package items

import com.teldevo.data.models.details.InfoGroup
import com.teldevo.data.models.details.RoomInfo
import com.teldevo.model.search.details.SearchDetailsOffer
import com.teldevo.model.search.jm.details.JmDetails
import com.teldevo.shared.common.model.AnalyticsData
import com.teldevo.shared.common.model.guests.Guests
import com.teldevo.shared.common.model.offers.Offer
import com.teldevo.shared.common.model.offers.OfferBookingType
import com.teldevo.shared.common.model.offers.OfferPriceInfo
import com.teldevo.shared.common.search.SearchParams
import com.teldevo.shared.common.search.SearchParamsKey
import feed.FeedItem

/** What the details request adds to an offer of the list: for an offer booked in the app, its booking data, offer and guests for the checkout too. */
data class OfferDetailsInfo(
    val niceId: String,
    val isBookingComRatings: Boolean,
    val description: String?,
    val rooms: List<RoomInfo>,
    val infoGroups: List<InfoGroup>,
    val ownerPhone: String?,
    val unitIds: List<String> = emptyList(),
    val jmDetails: JmDetails? = null,
    val checkoutOffer: SearchDetailsOffer? = null,
    val checkoutGuests: com.teldevo.model.search.guests.Guests? = null,
)

/**
 * One offer of the details screen: the offer as the list had it, the search it is shown for, and
 * its details and price once loaded (or the error of their request). The repository hands out a
 * new item for each change; the wish-list flag and the viewed time belong to the item shown.
 */
data class DetailsItem(
    val offer: Offer,
    val searchParams: SearchParams,
    val details: OfferDetailsInfo? = null,
    val detailsError: Throwable? = null,
    val priceInfo: OfferPriceInfo? = null,
    val isPromoted: Boolean = false,
    val searchInfo: AnalyticsData? = null,
) : FeedItem {
    override val feedItemId: String get() = offer.id

    val offerId: String get() = offer.id

    val analyticsData: AnalyticsData? get() = searchInfo

    /** Only instant-booking offers are booked in the app; a booked-out price can't be booked. */
    val isBookable: Boolean get() = offer.offerBookingType == OfferBookingType.INSTANT_BOOKING && priceInfo?.isBookedOut != true

    /** The guests of the search, when it names its adults. */
    val guests: Guests?
        get() {
            val params = searchParams.toMap()
            val adults = params[SearchParamsKey.ADULTS.value]?.toIntOrNull() ?: return null
            val ages = params[SearchParamsKey.CHILDREN_AGES.value].orEmpty().split(',').mapNotNull { it.trim().toIntOrNull() }
            val children = params[SearchParamsKey.CHILDREN.value]?.toIntOrNull() ?: ages.size
            return Guests(adults, children, ages, params[SearchParamsKey.PETS.value]?.toIntOrNull() ?: 0)
        }

    var isInWishList: Boolean = false
        private set

    var viewedAt: Long = 0L
        private set

    fun setInWishList(inWishList: Boolean) {
        isInWishList = inWishList
    }

    fun setViewedAt(time: Long) {
        viewedAt = time
    }
}
