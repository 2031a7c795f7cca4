package gm

import com.teldevo.data.user.WishList
import com.teldevo.shared.common.model.offers.Offer
import com.teldevo.shared.common.search.SearchParams
import com.teldevo.shared.common.tracking.TrackingScreen
import tracking.Tracker

/** What a wish-list toggle did to the offer. */
sealed class WishListActionResult {
    /** Saved in the list with this title. */
    data class Added(val offerId: String, val title: String) : WishListActionResult()

    data class Removed(val offerId: String) : WishListActionResult()
}

/**
 * Saves an offer in the user's default wish list or takes it out of the lists, and tracks which on
 * the screen the user did it on.
 */
class WishListActionManager(private val wishList: WishList, private val tracker: Tracker) {

    /** Takes the offer out when it is in a list, else saves it in the list titled [title]. */
    suspend fun toggle(
        title: String,
        offer: Offer,
        isInWishlist: Boolean,
        searchParams: SearchParams?,
        position: Int,
        screen: TrackingScreen,
        note: String?,
    ): WishListActionResult {
        val result = if (isInWishlist) {
            wishList.remove(offer.id)
            WishListActionResult.Removed(offer.id)
        } else {
            wishList.add(title, offer.id)
            WishListActionResult.Added(offer.id, title)
        }
        val action = if (result is WishListActionResult.Added) "add" else "remove"
        tracker.forScreen(screen).event("wishlist", action, offer.id, position).send()
        return result
    }

    /** Takes the offer out when a list holds it now, else saves it in the list titled [title]. */
    suspend fun toggleWishList(
        title: String,
        offer: Offer,
        isPromoted: Boolean,
        searchParams: SearchParams?,
        position: Int,
        screen: TrackingScreen,
    ): WishListActionResult = toggle(title, offer, wishList.contains(offer.id), searchParams, position, screen, null)
}

/** Tracks the taps that open the wish-list choice for an offer. */
class WishListTracker(private val tracker: Tracker) {
    fun track(offer: Offer, position: Int, screen: TrackingScreen) {
        tracker.forScreen(screen).event("wishlist", "choose_list", offer.id, position).send()
    }

    /** Tracks the opening of the wish-list editor for an offer. */
    fun trackEditOpened(offer: Offer, position: Int, screen: TrackingScreen) {
        tracker.forScreen(screen).event("wishlist", "edit_open", offer.id, position).send()
    }
}
