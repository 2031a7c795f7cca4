package com.teldevo.ui.screens.comparison

import androidx.fragment.app.FragmentActivity
import com.teldevo.shared.common.model.SharedDataId
import com.teldevo.shared.common.model.feed.SearchFeedIndex
import com.teldevo.shared.common.model.offers.OfferPreview
import com.teldevo.ui.screens.comparison.routes.ComparisonResultRoute
import com.teldevo.ui.screens.comparison.routes.OpenComparisonRoute

/** Compares the listed [offers] of the search session [sharedDataId], from the search's results. */
fun openComparison(activity: FragmentActivity, offers: List<OfferPreview>, sharedDataId: SharedDataId) {
    val args = OpenComparisonRoute.Arguments(ComparisonResultRoute.ComparisonResultKey.SERP, offers.map { SearchFeedIndex(it.id) }, sharedDataId)
    OpenComparisonRoute(args).open(activity)
}

/** Compares the offers saved in a wish list, from the wish lists. */
fun openWishListComparison(activity: FragmentActivity, offerIds: List<String>) {
    val args = OpenComparisonRoute.Arguments(ComparisonResultRoute.ComparisonResultKey.WISHLIST, offerIds.map(::SearchFeedIndex))
    OpenComparisonRoute(args).open(activity)
}
