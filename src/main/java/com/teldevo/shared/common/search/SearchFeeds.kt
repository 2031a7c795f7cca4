package com.teldevo.shared.common.search

import android.os.Parcelable
import com.teldevo.shared.common.model.AnalyticsData
import com.teldevo.shared.common.model.feed.OfferItem
import feed.SearchResultItem
import io.reactivex.Observable
import kotlinx.parcelize.Parcelize

/**
 * The legal notice a search result carries.
 */
@Parcelize
data class LegalInfo(val text: String, val link: String?) : Parcelable

/**
 * Title and subtitle of the search header (location, dates and guests).
 */
@Parcelize
data class HeaderData(val title: String = "", val subtitle: String = "") : Parcelable

/**
 * One section of a search feed: its offers and what describes them.
 */
data class SearchFeedSection(val offers: List<OfferItem>, val descriptor: Descriptor) {
    data class Descriptor(val trackerContext: AnalyticsData?)
}

/**
 * The result items of a search as they arrive, and its errors.
 */
interface SearchItemFeedLegacy {
    val results: Observable<List<SearchResultItem>>
    val errors: Observable<Throwable>
}

/**
 * Per-offer price streams of the current search.
 */
interface OfferPriceFeedCollection {
    fun observeOfferPrice(offerId: String): Observable<*>

    fun refreshPriceDetails(offerId: String)
}
