package availability

import com.teldevo.shared.common.model.offers.Offer

/** Whether a requested offer could be loaded for the search. */
enum class OfferAvailability {
    AVAILABLE,
    INCOMPLETE,
    NOT_AVAILABLE,
}

/** One requested offer: its id, its availability and the offer when it was loaded. */
data class OfferStatus(val id: String, val availability: OfferAvailability, val offer: Offer?)

/** The answer to a request for a batch of offers. */
data class OfferStatuses(val items: List<OfferStatus>)
