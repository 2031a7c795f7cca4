package app.offers.details

import common.Source

/**
 * Fixed search-details error codes, each a Source built from a constant string and exposed as a
 * shared companion instance.
 */
class SearchDetailsError(value: String) : Source(value) {
    companion object {
        val offerNotFound = SearchDetailsError("offer_not_found")
        val repositoryUnsupportedPredicate = SearchDetailsError("repository_unsupported_predicate")

        /**
         * These three codes carry the search_details prefix, unlike the two above.
         */
        val invalidStatus = SearchDetailsError("search_details_offer_container_invalid_status")
        val containerNotFound = SearchDetailsError("search_details_offer_container_not_found")
        val detailsOfferNotFound = SearchDetailsError("search_details_offer_not_found")
    }
}
