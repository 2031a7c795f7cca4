package com.teldevo.ui.screens.comparison

import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.FragmentActivity
import com.teldevo.R
import com.teldevo.shared.common.model.SharedDataId
import com.teldevo.shared.common.model.feed.SearchFeedIndex
import com.teldevo.shared.common.model.offers.OfferPreview
import com.teldevo.ui.screens.comparison.routes.ComparisonResultRoute
import com.teldevo.ui.screens.comparison.routes.OpenComparisonRoute

/** The search screen's button that compares the listed [offers] of the search session [sharedDataId]; shown for two or more. */
@Composable
fun CompareButton(offers: List<OfferPreview>, sharedDataId: SharedDataId) {
    if (offers.size < 2) return
    val activity = LocalContext.current as FragmentActivity
    Button(onClick = {
        val args = OpenComparisonRoute.Arguments(ComparisonResultRoute.ComparisonResultKey.SERP, offers.map { SearchFeedIndex(it.id) }, sharedDataId)
        OpenComparisonRoute(args).open(activity)
    }) { Text(stringResource(R.string.comparison_compare)) }
}
