/*
 * Backs the wishlist tab's screen of wish lists. On create the view model subscribes to the
 * WishList stream, hands each emitted set of folders to its WishListsAdapter and clears
 * isRefreshing, then starts one refresh. onRefresh raises the flag again and asks WishList to
 * reload, and the flag drops only when the stream next emits. The adapter builds its rows in code
 * and always shows at least one row.
 */
package com.teldevo.ui.screens.multiwishlist

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.ObservableBoolean
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.main.injection.Refreshable
import base.BaseViewModel
import com.teldevo.R
import com.teldevo.data.user.WishList
import com.teldevo.data.user.WishListFolder
import com.teldevo.logging.AppErrorCategory
import com.teldevo.shared.common.tracking.TrackingScreen
import com.teldevo.ui.screens.comparison.openWishListComparison
import errors.ErrorReporter
import io.reactivex.android.schedulers.AndroidSchedulers
import remoteconfig.RemoteConfig
import services.WishListService
import sharing.OfferSharing
import tracking.TrackedScreen
import tracking.Tracker

/**
 * The wishlist tab's list of the user's wish lists. It shows the lists as of the last refresh and
 * loads them on first start; isRefreshing holds until a refresh has published its lists.
 */
@TrackedScreen(TrackingScreen.WISHLIST)
class MultiWishListViewModel(
    fragment: Fragment,
    tracker: Tracker,
    private val wishList: WishList,
    private val offerSharing: OfferSharing,
    private val refreshable: Refreshable,
    private val remoteConfig: RemoteConfig,
    private val wishListService: WishListService,
) : BaseViewModel(fragment.requireContext(), tracker) {

    val adapter = WishListsAdapter()

    /**
     * Starts true, so the refresh indicator is on before the first lists arrive.
     */
    val isRefreshing = ObservableBoolean(true)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An error is reported and ends this subscription; after that, later refreshes never clear
        // isRefreshing.
        wishList.observe()
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe(
                { lists ->
                    adapter.lists = lists
                    isRefreshing.set(false)
                },
                { ErrorReporter.report(it, AppErrorCategory.wishList()) },
            )
        // Runs after the subscription is in place, so the lists this refresh loads are received.
        onRefresh()
    }

    fun onRefresh() {
        isRefreshing.set(true)
        wishList.refresh()
    }
}

/** One row a list: its title and how many offers it holds; a single line says when there are none. A row opens its offers' comparison. */
class WishListsAdapter : RecyclerView.Adapter<WishListsAdapter.Holder>() {

    var lists: List<WishListFolder> = emptyList()
        set(value) {
            field = value
            // The whole list is redrawn on every assignment, even when only one folder changed.
            notifyDataSetChanged()
        }

    class Holder(val title: TextView, val count: TextView, view: LinearLayout) : RecyclerView.ViewHolder(view)

    /**
     * There is never less than one row: 0 lists give 1 row with the empty message, and 3 lists
     * give 3 rows.
     */
    override fun getItemCount() = maxOf(1, lists.size)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val context = parent.context
        /**
         * 16 dp turned into pixels: at density 2.0 that is 32 px on each side.
         */
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val title = TextView(context).apply { textSize = 18f }
        val count = TextView(context)
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            addView(title)
            addView(count)
        }
        return Holder(title, count, row)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val resources = holder.itemView.resources
        // With no lists, position 0 has no folder, so the empty-message row is drawn.
        val list = lists.getOrNull(position)
        if (list == null) {
            holder.title.setText(R.string.wishlist_empty)
            holder.count.text = ""
        } else {
            holder.title.text = list.title
            // The plural form and the number shown both come from the count of offer ids.
            holder.count.text = resources.getQuantityString(R.plurals.wishlist_offer_count, list.offerIds.size, list.offerIds.size)
        }
        // Only a folder with at least one offer gets a click listener; otherwise null is set,
        // which also clears a listener left on a recycled row.
        holder.itemView.setOnClickListener(list?.offerIds?.takeIf { it.isNotEmpty() }?.let { ids -> View.OnClickListener { openWishListComparison(it.context as FragmentActivity, ids) } })
    }
}
