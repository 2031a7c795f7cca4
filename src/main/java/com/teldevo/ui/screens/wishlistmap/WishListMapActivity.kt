/*
 * Builds a WishListMapViewModel with its collaborators and hosts a Compose map in the layout's
 * ComposeView. The view model reports through Rx view events and a databinding Observable error
 * rather than Compose state. onCreate therefore bumps a MutableStateFlow counter on each of them,
 * and the composable reads that counter so it recomposes and re-reads the controller's offers,
 * prices and error. Prices are requested at creation through retryPrices. A calendar result
 * replaces the wish list service's search params and reloads the offers. The composable keeps the
 * selected marker position locally: a marker tap selects it, a map tap clears it, and the bottom
 * card opens the offer's details. OpenWishListMapRoute only starts the activity.
 */
package com.teldevo.ui.screens.wishlistmap

import android.content.Intent
import android.os.Bundle
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.databinding.Observable
import androidx.fragment.app.FragmentActivity
import app.main.injection.appComponent
import app.pricing.OfferPriceFormatter
import app.ui.compose.AppTheme
import app.ui.mapping.OfferPriceLabelFactory
import app.ui.offers.OfferPriceState
import base.BaseActivity
import com.teldevo.MainApplication
import com.teldevo.R
import com.teldevo.calendar.concrete.CalendarRouteFactory
import com.teldevo.shared.common.model.feed.OfferItem
import com.teldevo.shared.common.model.offers.OfferPriceInfo
import com.teldevo.shared.navigation.factory.OpenCalendarForResultRouteFactory.CalendarResultKey
import com.teldevo.shared.navigation.route.result.CalendarResultRoute
import com.teldevo.shared.navigation.route.result.registerForResult
import com.teldevo.ui.screens.details.DetailsRouteFactory
import kotlinx.coroutines.flow.MutableStateFlow
import map.marker.MapMarkerPopupProperties
import map.marker.MarkerPopupRenderer
import map.marker.pin
import mapsearch.MarkerType
import mapsearch.SearchServiceInteractor
import mapview.MapMarker
import mapview.MapView
import prices.OfferPriceFeeds
import prices.priceInfoOf
import route.Route
import ye.BookingWebService

/**
 * The wish lists' saved offers on a map (OpenWishListMapRoute): a price marker each, for the wish
 * lists' search and the dates picked here; a tapped marker's offer card opens its details.
 */
class WishListMapActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.wishlist_map_activity

    /**
     * The booking web service gets its base URL as a lambda over the environment settings, not as
     * a fixed string.
     */
    override fun createViewModel(savedInstanceState: Bundle?) = MainApplication.instance.let { app ->
        WishListMapViewModel(
            this, tracker, MainApplication.appComponent().wishListService, DetailsRouteFactory,
            OfferPriceFeeds(BookingWebService { app.environmentSettings.baseUrl }), CalendarRouteFactory, OfferPriceLabelFactory(OfferPriceFormatter()),
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With any other view model type, onCreate stops after super and no map content is set.
        val viewModel = viewModel as? WishListMapViewModel ?: return
        // Only changes of this counter matter, not its value; each increment differs from the
        // last, so every bump reaches the collector below.
        val changes = MutableStateFlow(0)
        // Only events whose payload is the view model itself count, and the subscription ends with
        // the lifecycle.
        viewModel.viewEvents().filter { it === viewModel }.compose(viewModel.bindToLifecycle()).subscribe { changes.value++ }
        // A failed offers request fills the view model's error, which the map says.
        viewModel.error.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) { changes.value++ }
        })
        viewModel.retryPrices()
        // Dates picked on the map price the wish lists' offers for them.
        registerForResult<CalendarResultRoute.Arguments>(this, this, CalendarResultKey.WISHLIST) {
            // The picked params go into the shared service before loadOffers, so the reload uses
            // them.
            MainApplication.appComponent().wishListService.searchParams = it.searchParams
            viewModel.loadOffers()
        }
        findViewById<ComposeView>(R.id.wishlist_map)!!.setContent {
            AppTheme.themeWithSlots {
                // The value is discarded; reading it subscribes this scope to the counter.
                changes.collectAsState().value
                val context = LocalContext.current
                val values = MapMarkerPopupProperties.create().rememberValues()
                val renderer = remember(values) { MarkerPopupRenderer(values, context) }
                // An index into the controller's offer list, not into rows, so it matches the
                // marker positions, the prices map and getOfferItem.
                var selected by remember { mutableStateOf<Int?>(null) }
                // Keeps the original positions. With a located offer at 0, an item that is not a
                // located OfferItem at 1 and a located offer at 2, rows holds positions 0 and 2.
                val rows = viewModel.offerPriceController.offers.withIndex().filter { (it.value as? OfferItem)?.offer?.geoLocation != null }
                val prices = rows.associate { (position, item) ->
                    val offer = (item as OfferItem).offer
                    // A price string is kept only when the controller reports the price as Loaded.
                    // Any other state maps the position to null, which reaches the pin as null and
                    // the marker title as an empty string.
                    position to (viewModel.offerPriceController.priceState(priceInfoOf(offer.price, OfferPriceInfo.DataStatus.COMPLETED, null, offer.discountTooltip)) as? OfferPriceState.Loaded)?.priceString
                }
                Box(Modifier.fillMaxSize()) {
                    MapView(
                        cameraBounds = SearchServiceInteractor().boundsOf(rows.map { it.value as OfferItem }),
                        markers = rows.map { (position, item) ->
                            val pin = renderer.pin(prices[position], MarkerType.WISH_LIST, position == selected)
                            // geoLocation was checked non-null when rows were built; the selected
                            // marker gets z-index 1 over the others' 0.
                            MapMarker((item as OfferItem).offer.geoLocation!!, pin.bitmap, pin.anchorV, prices[position].orEmpty(), if (position == selected) 1f else 0f) {
                                // A marker tap selects its position, tracks the tap and tells the
                                // view model which offer is shown.
                                selected = position
                                viewModel.trackMarkerSelect()
                                viewModel.onOfferShown(position)
                            }
                        },
                        onCameraBoundsApplied = {},
                        onCameraMoved = { viewModel.trackMapDrag() },
                        onMapClick = { selected = null },
                        modifier = Modifier.fillMaxSize(),
                    )
                    // LocalView.current can only be read during composition, not inside the click
                    // lambda, so it is captured here.
                    val view = LocalView.current
                    Button(onClick = { viewModel.onCloseClick(view) }, Modifier.align(Alignment.TopEnd)) { Text(stringResource(R.string.wishlist_map_close)) }
                    Button(onClick = viewModel::openCalendar, Modifier.align(Alignment.TopStart)) { Text(stringResource(R.string.search_dates)) }
                    // Re-read on each recomposition, which the error callback forces by bumping
                    // the counter.
                    viewModel.error.get()?.let { Card(Modifier.align(Alignment.Center).padding(8.dp)) { Text(it.localizedText, Modifier.padding(12.dp)) } }
                    // The card shows only while a position is selected and the controller returns
                    // an item for it.
                    selected?.let { viewModel.offerPriceController.getOfferItem(it) }?.let { item ->
                        Card(Modifier.align(Alignment.BottomCenter).fillMaxWidth().padding(8.dp).clickable { viewModel.openOfferDetails(item) }) {
                            Column(Modifier.padding(12.dp)) {
                                Text(item.offer.generalTitle)
                                prices[selected]?.let { Text(it) }
                            }
                        }
                    }
                }
            }
        }
    }
}

/** Opens the wish lists' offers on the map. */
class OpenWishListMapRoute : Route {
    override fun open(activity: FragmentActivity) {
        activity.startActivity(Intent(activity, WishListMapActivity::class.java))
    }
}
