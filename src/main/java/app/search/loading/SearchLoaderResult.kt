/*
 * One emission of the main search loader. Apart from params, previews and the completion flag,
 * every field is nullable. When SearchLoader builds it, filterDetails and summary have already
 * been checked non-null, though the type still allows null.
 */
package app.search.loading

import com.teldevo.shared.common.model.AnalyticsData
import com.teldevo.shared.common.model.Story
import com.teldevo.shared.common.model.Summary
import com.teldevo.shared.common.model.filters.Filters
import com.teldevo.shared.common.model.filters.InlineFilters
import com.teldevo.shared.common.model.offers.OfferPreview
import com.teldevo.shared.common.search.LegalInfo
import com.teldevo.shared.common.search.SearchParams

data class SearchLoaderResult(
    val searchParams: SearchParams,
    val offers: List<OfferPreview>,
    val filterDetails: Filters?,
    val inlineFilterDetails: InlineFilters?,
    val popularDestinations: List<*>?,
    val summary: Summary?,
    val story: Story?,
    val legalInfo: LegalInfo?,

    val trackerContext: AnalyticsData?,
    val isCompleted: Boolean
)
