/*
 * Launches WishListEditActivity with an Args value through launchActivity, and fromBundle reads
 * Args back out of a Bundle through readArgs, so the launching and receiving sides share one
 * argument type.
 */
package com.teldevo.ui.screens.wishlist.routes

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.FragmentActivity
import com.teldevo.shared.common.model.offers.Offer
import com.teldevo.shared.common.search.SearchParams
import com.teldevo.ui.screens.wishlist.WishListEditActivity
import kotlinx.parcelize.Parcelize
import routing.FragmentRoute
import routing.launchActivity
import routing.readArgs

class OpenWishListEditRoute(private val args: Args) : FragmentRoute() {

    override fun open(activity: FragmentActivity) {
        launchActivity(activity, WishListEditActivity::class, args)
    }

    /**
     * Only offer is required; searchParams and wishListTitleSuggestion default to null when a
     * caller leaves them out.
     */
    @Parcelize
    data class Args(
        val offer: Offer,
        val searchParams: SearchParams? = null,
        val wishListTitleSuggestion: String? = null
    ) : Parcelable

    companion object {

        // Restores the route arguments passed in the given bundle.
        fun fromBundle(bundle: Bundle): Args = readArgs(bundle)
    }
}
