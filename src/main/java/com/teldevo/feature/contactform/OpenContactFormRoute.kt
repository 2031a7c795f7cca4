/*
 * Describes navigation to ContactFormFragment. The route holds its Args and an intent factory, and
 * the companion rebuilds Args from a SavedStateHandle.
 */
package com.teldevo.feature.contactform

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.SavedStateHandle
import com.teldevo.shared.common.search.SearchParams
import kotlinx.parcelize.Parcelize
import sf.BaseRoute
import sf.RouteArgumentsResolver
import ye.FragmentHolderActivityIntentFactory

class OpenContactFormRoute(
    override val args: Args,
    override val fragmentHolderActivityIntentFactory: FragmentHolderActivityIntentFactory,
) : BaseRoute<OpenContactFormRoute.Args>() {

    override val fragmentClass = ContactFormFragment::class

    /**
     * All three values are nullable, so a caller may pass any subset of them.
     */
    @StabilityInferred(parameters = 0)
    @Parcelize
    data class Args(
        val niceId: String?,
        val offerIdForDetails: String?,
        val searchParams: SearchParams?,
    ) : Parcelable

    companion object {
        /**
         * Passes the companion itself with the handle to RouteArgumentsResolver and returns
         * whatever Args it resolves.
         */
        fun createArgs(savedStateHandle: SavedStateHandle): Args {
            return RouteArgumentsResolver.resolve(this, savedStateHandle)
        }
    }
}
