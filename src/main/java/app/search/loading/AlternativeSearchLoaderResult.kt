/*
 * One emission of the alternative loader: the search params, offer previews, optional analytics
 * data and whether loading finished.
 */
package app.search.loading

import com.teldevo.shared.common.model.AnalyticsData
import com.teldevo.shared.common.model.offers.OfferPreview
import com.teldevo.shared.common.search.SearchParams

data class AlternativeSearchLoaderResult(
    val parameters: SearchParams,
    val offers: List<OfferPreview>,
    val trackerContext: AnalyticsData?,
    val isCompleted: Boolean
)
