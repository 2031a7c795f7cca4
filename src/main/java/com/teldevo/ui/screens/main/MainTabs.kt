package com.teldevo.ui.screens.main

import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.Lifecycle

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

/**
 * Hosts a tab's fragment in the activity's fragment manager. The fragment stays, started, while another
 * tab is shown, and a recreation restores it (with the pages it holds) before its container stands: when the
 * tab is shown, their views go back into their containers.
 */
@Composable
internal fun FragmentTab(tag: String, modifier: Modifier, create: () -> Fragment) {
    val fragmentManager = (LocalContext.current as FragmentActivity).supportFragmentManager
    val containerId = remember(tag) { fragmentManager.findFragmentByTag(tag)?.id ?: View.generateViewId() }
    AndroidView(
        factory = { context -> FragmentContainerView(context).apply { id = containerId } },
        modifier = modifier,
        update = { container ->
            val shown = fragmentManager.findFragmentByTag(tag)
            if (shown == null) {
                fragmentManager.beginTransaction().replace(containerId, create(), tag).commit()
            } else {
                fragmentManager.beginTransaction().setMaxLifecycle(shown, Lifecycle.State.RESUMED).commit()
            }
            fragmentManager.fragments.forEach { fragment ->
                val parent = container.findViewById<ViewGroup>(fragment.id) ?: return@forEach
                fragment.view?.takeIf { it.parent !== parent }?.let { view ->
                    (view.parent as? ViewGroup)?.removeView(view)
                    parent.addView(view)
                }
            }
        },
    )
    // Hidden, the tab's fragment waits started: only the shown one is resumed (and sends its screen view).
    DisposableEffect(tag) {
        onDispose {
            fragmentManager.findFragmentByTag(tag)?.takeUnless { fragmentManager.isStateSaved }
                ?.let { fragmentManager.beginTransaction().setMaxLifecycle(it, Lifecycle.State.STARTED).commit() }
        }
    }
}
