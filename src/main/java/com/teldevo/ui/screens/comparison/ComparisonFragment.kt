/*
 * Shows the compared offers in a horizontal list that can be cleared, closed or changed item by
 * item. The view model is built from the application's services and feeds the list through
 * itemFeedStateFlow. It also opens a discount tooltip dialog when a state carries one. Its effects
 * are Routes, opened on the activity; a ComparisonResultRoute also finishes the activity. Back and
 * the close button both go through closeComparison, so leaving always takes the same path.
 */
package com.teldevo.ui.screens.comparison

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.DelegateAdapter
import app.pricing.OfferPriceFormatter
import app.search.web.searchWebService
import app.ui.mapping.OfferPriceLabelFactory
import appearance.ThemeInteractor
import com.teldevo.MainApplication
import com.teldevo.R
import com.teldevo.shared.common.model.feed.SearchFeedIndex
import com.teldevo.ui.screens.comparison.routes.ComparisonResultRoute
import com.teldevo.ui.screens.details.DetailsRouteFactory
import app.main.injection.appComponent
import gm.WishListActionManager
import gm.WishListTracker
import kotlinx.coroutines.launch
import price.CompositionPriceStateFactory
import route.Route
import te.AppThemeInteractor
import zh.ComparisonFeedFactory

/**
 * The offer comparison (OpenComparisonRoute): the compared offers side by side, each removable, to
 * its details or into a wish list; closing hands the remaining list back to the screen that opened it.
 */
class ComparisonFragment : Fragment() {

    /**
     * The factory runs only when no model exists yet, so the feed, tracker and saved state survive
     * configuration changes.
     */
    private val viewModel: ComparisonViewModel by viewModels {
        viewModelFactory {
            initializer {
                val app = MainApplication.instance
                ComparisonViewModel(
                    ComparisonFeedFactory(MainApplication.appComponent().wishListService) { app.environment!!.searchWebService() },
                    app.tracker,
                    WishListActionManager(app.wishList, app.tracker),
                    WishListTracker(app.tracker),
                    DetailsRouteFactory,
                    app.mainViewModel,
                    createSavedStateHandle(),
                )
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // Each adapter callback gets a raw offer id, wrapped in a SearchFeedIndex before it
        // reaches the view model; the wish list toggle also gets the default list title.
        val delegate = ComparisonAdapterDelegate(
            onDeleteListener = { viewModel.removeFromComparison(SearchFeedIndex(it)) },
            onClickListener = { viewModel.openDetails(SearchFeedIndex(it)) },
            wishlistActionListener = { item, position ->
                viewModel.toggleWishList(item, position, getString(R.string.wishlist_default_title))
            },
            onDiscountInfoClickListener = { viewModel.updateDiscountTooltip(SearchFeedIndex(it)) },
            compositionPriceStateFactory = CompositionPriceStateFactory(OfferPriceLabelFactory(OfferPriceFormatter())),
            currentThemeInteractor = ThemeInteractor(context, AppThemeInteractor(context.getSharedPreferences(THEME_SETTINGS, Context.MODE_PRIVATE))),
        )
        val adapter = DelegateAdapter(delegate)
        // Tied to the view's lifecycle: collection stops with the view and starts again when a new
        // view is made, with a fresh adapter.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.itemFeedStateFlow().collect { state ->
                adapter.submitList(state.comparisonItems)
                // A dialog opens for each state that carries a tooltip; dismissing it tells the
                // view model through clearDiscountTooltip.
                state.activeDiscountTooltip?.let { tooltip ->
                    AlertDialog.Builder(context).setMessage(tooltip).setOnDismissListener { viewModel.clearDiscountTooltip() }.show()
                }
            }
        }
        // A row with the close and clear-all buttons sits above the list.
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(LinearLayout(context).apply {
                addView(Button(context).apply { setText(R.string.comparison_close); setOnClickListener { viewModel.closeComparison() } })
                addView(Button(context).apply { setText(R.string.comparison_clear_all); setOnClickListener { viewModel.clearAll() } })
            })
            addView(RecyclerView(context).apply {
                // Horizontal, so the offers sit side by side, one column each.
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                this.adapter = adapter
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Enabled from the start and tied to the fragment, so back never simply pops the screen
        // while it exists.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = viewModel.closeComparison()
        })
        // Collected in onCreate on the fragment's lifecycle, so effects are handled even while
        // there is no view.
        lifecycleScope.launch {
            viewModel.effects.collect { effect ->
                (effect as? Route)?.open(requireActivity())
                // The list is handed back as the screen closes.
                if (effect is ComparisonResultRoute) requireActivity().finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Tracked on every resume, so a return from an offer's details counts as a new screen
        // view.
        viewModel.trackScreenView()
    }

    private companion object {
        const val THEME_SETTINGS = "app_theme"
    }
}
