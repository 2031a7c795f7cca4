/*
 * Shows the user's wish lists in a RecyclerView fed by the view model's adapter, with
 * pull-to-refresh, a toolbar that lifts as the list scrolls and an options-menu entry for the wish
 * list map. onAttachContext injects the fields and attaches the view model. onBindingCreated runs
 * after it and dereferences viewModel with !!, so it relies on that order. Every change in the
 * adapter's content, and every visibility change, invalidates the options menu.
 * onCreateOptionsMenu then adds the map item only while some list holds offers. Selecting that
 * item opens the map route.
 */
package app.main.injection

import android.content.Context
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import appres.Layouts
import base.BaseBindingFragment
import columns.recalculateColumnCount
import com.teldevo.MainApplication
import com.teldevo.R
import com.teldevo.data.user.WishList
import com.teldevo.logging.AppErrorCategory
import com.teldevo.ui.screens.main.tabs.WishListTab
import com.teldevo.ui.screens.multiwishlist.MultiWishListViewModel
import com.teldevo.ui.screens.wishlistmap.OpenWishListMapRoute
import databinding.MultiWishlistFragmentBinding
import device.DeviceInfo
import errors.ErrorReporter
import insets.InsetsObserver
import javax.inject.Inject
import lifecycle.ViewLifecycleEvent
import observables.ObservableFieldRx
import remoteconfig.RemoteConfig
import rxadapter.AdapterChanges
import services.WishListService
import sharing.OfferSharing
import themeres.ColorRes
import themeres.DimenRes
import tracking.Tracker
import views.ViewUtils

class MultiWishListFragment :
    BaseBindingFragment<WishListTab.MultiWishListPage, MultiWishListViewModel, MultiWishlistFragmentBinding>(),
    Refreshable {

    @Inject
    lateinit var tracker: Tracker

    @Inject
    lateinit var wishList: WishList

    @Inject
    lateinit var offerSharing: OfferSharing

    @Inject
    lateinit var remoteConfig: RemoteConfig

    @Inject
    lateinit var wishListService: WishListService

    override val pageClass = WishListTab.MultiWishListPage::class

    /**
     * Invalidating the menu here makes onCreateOptionsMenu run again, so the map item matches the
     * current lists whenever the page becomes visible or hidden.
     */
    override fun onVisibilityChanged(active: Boolean) {
        super.onVisibilityChanged(active)
        requireActivity().invalidateOptionsMenu()
    }

    override fun onAttachContext(context: Context) {
        // Injection must come first, because the view model constructor below reads the lateinit
        // fields, and reading one before injection throws UninitializedPropertyAccessException.
        // The fragment itself is passed for two of the constructor's parameters.
        MainApplication.appComponent().inject(this)

        setLayoutRes(Layouts.multi_wishlist_fragment)

        MultiWishListViewModel(
            this,
            tracker,
            wishList,
            offerSharing,
            this,
            remoteConfig,
            wishListService
        ).also { attachViewModel(it) }
    }

    override fun onBindingCreated(binding: MultiWishlistFragmentBinding) {
        InsetsObserver.observe(binding.root) { top, _ ->
            ViewUtils.applyTopInset(binding.toolbar, top)
        }

        setHasOptionsMenu(true)

        setupToolbar(binding.toolbar, false, false, true)

        binding.recyclerView.run {
            // The choice between a grid and a single list is made once per view creation, in
            // getLayoutManager.
            layoutManager = this@MultiWishListFragment.getLayoutManager()

            adapter = viewModel!!.adapter

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, scrolledX: Int, scrolledY: Int) {
                    // The elevation is recomputed from the absolute vertical offset on every
                    // scroll event, in either direction.
                    ViewUtils.elevateOnScroll(binding.appBar, binding.recyclerView.computeVerticalScrollOffset(), 6)
                }
            })
        }

        binding.swipeRefreshLayout.run {
            setOnRefreshListener {
                // A pull gesture is only forwarded to the view model; the spinner state comes from
                // the view model's isRefreshing field, which is observed below.
                viewModel!!.onRefresh()
            }

            setColorSchemeResources(ColorRes.primary)
        }

        // The options menu depends on the adapter's content
        AdapterChanges.of(viewModel!!.adapter).skipInitial()
            .compose(bindUntilEvent(ViewLifecycleEvent.DESTROY_VIEW))
            .subscribe(
                { requireActivity().invalidateOptionsMenu() },
                { ErrorReporter.report(it, AppErrorCategory.wishList()) }
            )

        // Runs once, when the first refresh has finished
        ObservableFieldRx.toObservable(viewModel!!.isRefreshing)
            .compose(bindUntilEvent(ViewLifecycleEvent.DESTROY_VIEW))
            .filter { !it }
            .take(1)
            .subscribe(
                {
                    binding.recyclerView.onLoadingFinished()
                    binding.recyclerView.showItems()
                },
                { ErrorReporter.report(it, AppErrorCategory.wishList()) }
            )
    }

    /** The wish lists' offers on the map, once a list holds any. */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // If viewModel or its adapter is null, the list is empty and no item is added. The item is
        // added fresh on each call, so its presence follows the last invalidation.
        if (viewModel?.adapter?.lists.orEmpty().any { it.offerIds.isNotEmpty() }) menu.add(Menu.NONE, R.id.wishlist_map_menu, Menu.NONE, R.string.wishlist_map)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Items other than the map entry go to the default handling, which reports them as
        // unhandled unless a parent handles them.
        if (item.itemId != R.id.wishlist_map_menu) return super.onOptionsItemSelected(item)
        OpenWishListMapRoute().open(requireActivity())
        return true
    }

    override fun refresh() {
        // Without a page, refresh does nothing.
        if (page != null) {
            (page as WishListTab.MultiWishListPage).refresh()
        }
    }

    companion object {

        fun create(): MultiWishListFragment = MultiWishListFragment()
    }

    /**
     * GridLayoutManager extends LinearLayoutManager, so both branches fit the return type. On
     * tablets the column count comes from recalculateColumnCount with the card width dimension as
     * its maximum. Phones get a single vertical column.
     */
    private fun getLayoutManager(): LinearLayoutManager {
        return if (DeviceInfo.isTablet()) {
            val maxWidth = resources.getDimensionPixelSize(DimenRes.width_serp_card)
            val columns = requireContext().recalculateColumnCount(maxWidth)
            GridLayoutManager(requireContext(), columns, LinearLayoutManager.VERTICAL, false)
        } else {
            LinearLayoutManager(
                requireContext(), LinearLayoutManager.VERTICAL, false
            )
        }
    }
}
