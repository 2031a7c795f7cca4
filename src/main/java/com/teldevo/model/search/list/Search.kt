/*
 * Immutable search result that bundles offers, popular destination locations, optional full and
 * inline filter details, live search tokens, an optional story, ranking and analytics context,
 * made Parcelable through Parcelize.
 */
package com.teldevo.model.search.list

import android.os.Parcelable
import com.teldevo.model.platform.AnalyticsContext
import com.teldevo.model.search.filter.wellKnown.FilterDetails
import com.teldevo.model.search.location.Location
import com.teldevo.model.search.story.Story
import kotlinx.parcelize.Parcelize
import registry.ParcelableRegistry

@Parcelize
data class Search(
    val title: String,
    val offers: List<SearchOffer>,
    val popularDestinations: List<Location>,
    val filterDetails: FilterDetails?,
    val inlineFilterDetails: FilterDetails?,
    val liveSearchTokens: List<String>,
    val story: Story?,
    val ranking: SearchRanking?,
    val analyticsContext: AnalyticsContext?,
) : Parcelable {

    /**
     * Runs on every construction, including copy() and recreation from a Parcel, so each instance
     * reaches the registry.
     */
    init {
        ParcelableRegistry.register(this)
    }
}
