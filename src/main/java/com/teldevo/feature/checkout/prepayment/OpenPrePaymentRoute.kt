/*
 * Describes navigation to PrePaymentFragment: callers build the route from Args, and the
 * destination can read the same Args back from its SavedStateHandle.
 */
package com.teldevo.feature.checkout.prepayment

import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.teldevo.shared.common.search.SearchParams
import fragmentholder.FragmentHolderActivityIntentFactory
import kotlinx.parcelize.Parcelize
import routing.BaseRoute
import routing.RouteArgumentsResolver

class OpenPrePaymentRoute(
    override val args: Args,
    override val fragmentHolderActivityIntentFactory: FragmentHolderActivityIntentFactory,
) : BaseRoute() {

    companion object {
        // Restores the route arguments stored in the saved state.
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): Args =
            RouteArgumentsResolver.resolve(this, savedStateHandle)
    }

    /**
     * Parcelize generates the Parcelable code, so every field, including SearchParams, must itself
     * be parcelable.
     */
    @Parcelize
    data class Args(
        val offerId: String,
        val clickId: String,
        val params: SearchParams,
    ) : Parcelable

    /**
     * Overrides the BaseRoute target so this route opens PrePaymentFragment.
     */
    override val targetClass = PrePaymentFragment::class
}
