/*
 * Wraps search analytics data and the IDs of leading offers as a parcelable tracking context. It
 * is built only through the factory methods, which return null when there is nothing to track.
 */
package com.teldevo.shared.common.tracking.contexts

import android.os.Parcelable
import com.teldevo.shared.common.model.AnalyticsData
import com.teldevo.shared.common.search.SearchFeedSection
import kotlinx.parcelize.Parcelize
import tracking.TrackingContext

@Parcelize
class SearchContext private constructor(
    val analyticsData: AnalyticsData? = null,
    val offerIds: List<String> = emptyList(),
) : TrackingContext, Parcelable {

    /**
     * The fully qualified class name, used as the name of this context.
     */
    override val name: String
        get() = javaClass.name

    companion object SearchContextFactory {
        fun fromSearchFeedSection(searchFeedSection: SearchFeedSection): SearchContext? {
            // Only the first three offers are kept: a section with five offers yields three IDs,
            // and one with no offers yields an empty list.
            val offerIds = searchFeedSection.offers.take(3).map { it.offerId }
            val analyticsData = searchFeedSection.descriptor.trackerContext

            // Either part is enough, so a section with no offers but a tracker context still gets
            // a context.
            return if (offerIds.isNotEmpty() || analyticsData != null) {
                SearchContext(analyticsData, offerIds)
            } else {
                null
            }
        }

        /**
         * Builds a context with analytics data only, leaving offerIds empty; null input gives
         * null.
         */
        fun fromAnalyticsData(data: AnalyticsData?) = data?.let { SearchContext(it) }

        /** The context of the search an offer was found by. */
        fun create(searchInfo: AnalyticsData?) = fromAnalyticsData(searchInfo)
    }
}
