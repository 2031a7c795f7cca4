/*
 * Hosts the wish lists fragment under the "wishlist" tag; FragmentTab calls the factory only when
 * no fragment has that tag, and the new fragment gets a page around the app component's wish list.
 */
package com.teldevo.ui.screens.main

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.main.injection.MultiWishListFragment
import app.main.injection.appComponent
import com.teldevo.MainApplication
import com.teldevo.ui.screens.main.tabs.WishListTab

/** The wishlist tab: the user's wish lists, in their fragment. */
@Composable
internal fun WishlistTab(modifier: Modifier) {
    FragmentTab("wishlist", modifier) {
        MultiWishListFragment.create().apply { page = WishListTab.MultiWishListPage(MainApplication.appComponent().wishList) }
    }
}
