/*
 * Describes a route to SearchDestination that carries Parcelable Arguments and is not tracked
 * automatically. fromBundle rebuilds those Arguments from a Bundle through routeArguments.
 */
package com.teldevo.ui.screens.search

import android.os.Bundle
import android.os.Parcelable
import com.teldevo.shared.common.model.SearchOrigin
import com.teldevo.shared.common.model.SharedDataId
import com.teldevo.shared.common.search.SearchParams
import kotlinx.parcelize.Parcelize
import route.NoAutoTrackedRoute
import route.routeArguments

class OpenSearchRoute(
    args: Arguments,
) : NoAutoTrackedRoute<OpenSearchRoute.Arguments>() {
    override val routeClass = SearchDestination::class
    override val arguments: Arguments = args

    /**
     * Only sharedDataId is required. The others default to null or false, so a caller can open a
     * search without params or an origin.
     */
    @Parcelize
    data class Arguments(
        val sharedDataId: SharedDataId,
        val searchParams: SearchParams? = null,
        val openSelectedOffer: Boolean = false,
        val searchOrigin: SearchOrigin? = null,
    ) : Parcelable

    companion object {
        /**
         * Returns the Arguments, not a route, so callers wrap the result in OpenSearchRoute
         * themselves.
         */
        fun fromBundle(bundle: Bundle): Arguments = routeArguments(bundle)
    }
}
