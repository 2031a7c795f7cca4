package offersummary

import com.teldevo.shared.common.model.offers.Offer

/** The line under an offer's title on its card: where it is and who offers it. */
object OfferSummary {
    fun summaryOf(offer: Offer): String =
        listOfNotNull(offer.locationTrailHeader ?: offer.shortLocation, offer.providerName)
            .filter { it.isNotBlank() }
            .joinToString(" · ")
}
