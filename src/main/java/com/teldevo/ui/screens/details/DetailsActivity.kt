/*
 * Shows the offer details list from OfferDetailsViewModel and ties its observable state to views:
 * a loading indicator, redraws when a click-out starts or ends or the wish list changes, and a
 * toast for each wish-list result. Results from the calendar and guests pickers arrive through
 * ResultKeyContract.listeners, which are registered in onCreate and removed in onDestroy. The view
 * model's state goes into the bundle in onSaveInstanceState and is read back at the end of
 * onCreate.
 */
package com.teldevo.ui.screens.details

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.IntentCompat
import androidx.core.os.bundleOf
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.mainApi
import app.checkout.state.EnvironmentSetup
import app.search.web.searchWebService
import base.BaseActivity
import com.teldevo.MainApplication
import com.teldevo.R
import com.teldevo.shared.navigation.factory.JmGuestsResultRouteFactory
import com.teldevo.shared.navigation.factory.OpenCalendarForResultRouteFactory.CalendarResultKey
import com.teldevo.shared.navigation.factory.OpenDetailsRouteFactory
import com.teldevo.shared.navigation.route.result.CalendarResultRoute
import com.teldevo.shared.navigation.route.result.ResultKeyContract
import gm.WishListActionResult
import restore.SearchParamsRestorer
import routing.ROUTE_ARGS

/**
 * The offer details screen (DetailsRouteFactory): hosts [OfferDetailsViewModel] over the
 * application's services and shows its list; the dates and guests pickers it opens hand their
 * results back here.
 */
class DetailsActivity : BaseActivity() {

    private val args: OpenDetailsRouteFactory.Args?
        get() = IntentCompat.getParcelableExtra(intent, ROUTE_ARGS, OpenDetailsRouteFactory.Args::class.java)

    private val setup: EnvironmentSetup?
        get() = MainApplication.instance.environment

    /**
     * Callbacks this instance registered, keyed by result key, so that onDestroy can remove just
     * these.
     */
    private val results = mutableMapOf<String, (Any) -> Unit>()

    override fun getLayoutId() = R.layout.details_activity

    /**
     * The non-null assertions in createViewModel rely on the same two values this check requires.
     */
    override fun hasRequiredExtras(savedInstanceState: Bundle?) = args != null && setup != null

    override fun createViewModel(savedInstanceState: Bundle?) =
        OfferDetailsViewModel(this, args!!, MainApplication.instance, setup!!.mainApi(), setup!!.searchWebService())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Leaves the screen unwired when the base class's view model is missing or of another
        // type.
        val viewModel = viewModel as? OfferDetailsViewModel ?: return
        findViewById<RecyclerView>(R.id.details_list)!!.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = viewModel.listManager.adapter
        }
        val progress = findViewById<View>(R.id.details_loading)!!
        bindVisibility(viewModel.loading, progress)
        // The book button stays off while a clickout resolves.
        viewModel.clickOutInProgress.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            // Rebinding every page recomputes the book button's enabled state, which
            // DetailsAdapter derives from clickOutInProgress while binding.
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) = viewModel.listManager.adapter.notifyDataSetChanged()
        })
        // Redraws so the heart shows the new wish-list state, then names the list the offer was
        // added to, or confirms the removal.
        viewModel.liveFeed.observe(this) { result ->
            viewModel.listManager.adapter.notifyDataSetChanged()
            val message = when (result) {
                is WishListActionResult.Added -> getString(R.string.details_wishlist_added, result.title)
                is WishListActionResult.Removed -> getString(R.string.details_wishlist_removed)
            }
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }
        // A calendar result applies to the page in view; with no item at currentPosition it is
        // dropped.
        listen(CalendarResultKey.DETAILS) { result ->
            val offer = viewModel.listManager.getItem(viewModel.currentPosition) ?: return@listen
            val params = (result as CalendarResultRoute.Arguments).searchParams
            viewModel.restoreOfferState(bundleOf(SearchParamsRestorer.KEY_OFFER_ID to offer.offerId, SearchParamsRestorer.KEY_SEARCH_PARAMS to params))
        }
        listen(JmGuestsResultRouteFactory.JmGuestsResultKey.DETAILS) { viewModel.applyGuestsResult(it as JmGuestsResultRouteFactory.Arguments) }
        viewModel.restoreFromBundle(savedInstanceState)
    }

    /** Takes the results sent under [key] while this screen lives. */
    private fun listen(key: ResultKeyContract.ResultKey, callback: (Any) -> Unit) {
        // A later listen with the same key replaces the earlier callback in both maps.
        results[key.value] = callback
        ResultKeyContract.listeners[key.value] = callback
    }

    private fun bindVisibility(field: ObservableBoolean, view: View) {
        // Sets the current value first, because the callback fires only on later changes.
        view.visibility = if (field.get()) View.VISIBLE else View.GONE
        field.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                view.visibility = if (field.get()) View.VISIBLE else View.GONE
            }
        })
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        (viewModel as? OfferDetailsViewModel)?.restoreOfferFromArgs(outState)
    }

    override fun onDestroy() {
        // remove(key, callback) takes an entry out only while it still holds this callback, so a
        // listener registered under the same key by another screen stays.
        results.forEach { (key, callback) -> ResultKeyContract.listeners.remove(key, callback) }
        super.onDestroy()
    }
}
