package com.teldevo.ui.screens.main.tabs

import com.teldevo.data.user.WishList

/** The wishlist tab's pages. */
object WishListTab {
    /** The page that lists the user's wish lists: refreshing it reloads them. */
    class MultiWishListPage(private val wishList: WishList) {
        fun refresh() = wishList.refresh()
    }
}
