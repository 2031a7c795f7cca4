package com.teldevo.ui.screens.main

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView

/** What the selected tab shows: each tab hosts its own screen. */
@Composable
internal fun TabContent(tab: Tab, modifier: Modifier) {
    when (tab) {
        Tab.SEARCH -> SearchTab(modifier)
        Tab.WISHLIST -> WishlistTab(modifier)
        Tab.BOOKINGS -> BookingsTab(modifier)
        Tab.PROFILE -> ProfileTab(modifier)
    }
}

/** Hosts a tab's fragment in the activity's fragment manager while the tab is shown. */
@Composable
internal fun FragmentTab(tag: String, modifier: Modifier, create: () -> Fragment) {
    val fragmentManager = (LocalContext.current as FragmentActivity).supportFragmentManager
    val containerId = remember(tag) { View.generateViewId() }
    AndroidView(
        factory = { context -> FragmentContainerView(context).apply { id = containerId } },
        modifier = modifier,
        update = {
            if (fragmentManager.findFragmentByTag(tag) == null) {
                fragmentManager.beginTransaction().replace(containerId, create(), tag).commit()
            }
        },
    )
    DisposableEffect(tag) {
        onDispose {
            fragmentManager.findFragmentByTag(tag)?.let { fragmentManager.beginTransaction().remove(it).commitAllowingStateLoss() }
        }
    }
}
