/*
 * Declares a route factory contract for opening the map, with parcelable arguments passed along
 * the route.
 */
package com.teldevo.shared.navigation.factory

import android.os.Parcelable
import com.teldevo.shared.common.model.SharedDataId
import com.teldevo.shared.common.model.feed.SearchFeedIndex
import kotlinx.parcelize.Parcelize
import routefactory.RouteFactory

interface OpenMapRouteFactory : RouteFactory {
    /**
     * visibleFeedItemSearchIndex may be null, but sharedDataId is always required.
     */
    @Parcelize
    data class Arguments(
        val visibleFeedItemSearchIndex: SearchFeedIndex?,
        val sharedDataId: SharedDataId
    ) : Parcelable
}
