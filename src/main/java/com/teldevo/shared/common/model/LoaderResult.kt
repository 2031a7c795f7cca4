/*
 * Holds one loader snapshot: the search parameters, offers and optional filters, destinations,
 * summary, story, legal info and tracking data, plus a completion flag.
 */
package com.teldevo.shared.common.model

import com.teldevo.shared.common.model.filters.Filters
import com.teldevo.shared.common.model.filters.InlineFilters
import com.teldevo.shared.common.search.LegalInfo
import com.teldevo.shared.common.search.SearchParams

/**
 * Contains loader results.
 */
data class LoaderResult(
    val searchParams: SearchParams,
    val offers: List<LoaderOffer>,
    val filters: Filters?,
    val inlineFilters: InlineFilters?,
    val popularDestinations: List<LocationDetails>?,
    val summary: Summary?,
    val story: Story?,
    val legalInfo: LegalInfo?,
    val trackerContext: AnalyticsData?,
    val completed: Boolean,
) {
    /**
     * These are plain aliases declared in the class body, so they are excluded from equals,
     * hashCode and copy.
     */
    val filterDetails: Filters? get() = filters
    val inlineFilterDetails: InlineFilters? get() = inlineFilters
    val isCompleted: Boolean get() = completed
}
