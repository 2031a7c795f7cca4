package offers

import com.teldevo.shared.common.model.offers.OfferUnit
import java.util.concurrent.ConcurrentHashMap

/** Whether each offer's ratings are booking.com's, as its loaded details said. */
class OfferRatings {
    private val bookingCom = ConcurrentHashMap<String, Boolean>()

    fun update(offerId: String, isBookingComRatings: Boolean) {
        bookingCom[offerId] = isBookingComRatings
    }

    fun isBookingComRatings(offerId: String): Boolean? = bookingCom[offerId]
}

/** The units of the multi-unit offers whose details loaded, each opened like an offer. */
class UnitsFeed {
    private val units = ConcurrentHashMap<String, List<OfferUnit>>()

    fun update(offerId: String, offerUnits: List<OfferUnit>) {
        units[offerId] = offerUnits
    }

    fun units(offerId: String): List<OfferUnit> = units[offerId].orEmpty()
}
