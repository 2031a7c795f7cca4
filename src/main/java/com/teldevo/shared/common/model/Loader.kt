/*
 * Declares the contract for a search loader. Callers push the story, summary, filters,
 * destinations, legal info, tracking data, offers and previews into it. They also mark offers by
 * ID as reset, incomplete or unavailable, signal completion, errors and feedback, and drive
 * prioritization through markers, hints and a visitor. The loader in turn exposes its parameters,
 * ID and web service.
 */
package com.teldevo.shared.common.model

import com.teldevo.shared.common.model.filters.Filters
import com.teldevo.shared.common.model.filters.InlineFilters
import com.teldevo.shared.common.model.offers.Offer
import com.teldevo.shared.common.model.offers.OfferPreview
import com.teldevo.shared.common.search.LegalInfo
import com.teldevo.shared.common.search.SearchParams
import webservice.SearchWebService

interface Loader {

    fun updateStory(story: Story?)
    fun updateSummary(summary: Summary?)
    fun updateFilterDetails(filterDetails: Filters?)
    fun updateInlineFilterDetails(inlineFilterDetails: InlineFilters?)
    fun updatePopularDestinations(popularDestinations: List<LocationDetails>?)
    fun updateLegalInfo(legalInfo: LegalInfo?)
    fun updateTrackerContext(analyticsData: AnalyticsData?)
    fun updateOffers(offers: List<Offer>)
    fun updateOfferPreviews(offerPreviews: List<OfferPreview>)
    fun updatePrioritization(prioritizer: LoaderVisitor)
    fun reset(offerIds: List<String>)
    fun setIncomplete(offerIds: List<String>)
    fun setNotAvailable(offerIds: List<String>)
    fun complete()
    fun reportError(error: Throwable)
    fun enter(state: LoaderState)
    fun reportFeedback(feedback: LoaderFeedback)
    fun mark(markers: LoaderPrioritizationMarkers)
    /**
     * This is the only method that returns a value: hints go in and a LoaderPrioritization comes
     * out.
     */
    fun prioritize(hints: LoaderPrioritizationHints): LoaderPrioritization
    val paramsForLoading: SearchParams
    val loaderId: String
    val searchWebService: SearchWebService
}
