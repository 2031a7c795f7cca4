/*
 * Turns a list of offer ids into an OfferRequest holding one mock offer per id, in input order,
 * with duplicate ids repeated.
 */
package app.offer.mock

import app.offer.model.Offer
import app.offer.model.OfferRequest

object OfferRequestMapper {

    fun mapOfferIds(offerIds: List<String>): OfferRequest {
        val mappedOffers = mutableListOf<Offer>()
        offerIds.forEach { currentOfferId ->
            mappedOffers.add(MockOfferFactory.createMockOffer(currentOfferId))
        }
        return OfferRequest(mappedOffers = mappedOffers)
    }
}
