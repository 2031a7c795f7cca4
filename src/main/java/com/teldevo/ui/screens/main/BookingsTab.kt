/*
 * Shows the bookings tab: a list of the user's orders from the app's orders feed, or a single
 * message when there are none. While the tab is in composition it holds a subscription to the feed
 * and asks for a refresh once; a refresh failure is kept and shown as an error. Tapping an order
 * builds an order page route with the BOOKING source and opens it from the hosting activity.
 */
package com.teldevo.ui.screens.main

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import com.teldevo.MainApplication
import com.teldevo.R
import com.teldevo.shared.common.model.orders.Order
import com.teldevo.shared.navigation.factory.OpenOrderDetailsRouteFactory
import com.teldevo.ui.screens.confirmation.OrderConfirmationActivityInjector
import com.teldevo.ui.screens.confirmation.orderStatusText
import errors.errorMessage
import io.reactivex.android.schedulers.AndroidSchedulers
import appsettings.AppDateFormatters

/**
 * The bookings tab: the user's orders, reloaded each time the tab is shown; a failed load says so,
 * above the orders already loaded.
 * An order opens its page.
 */
@Composable
internal fun BookingsTab(modifier: Modifier) {
    // Both values live only as long as the tab's composition, so they start empty each time the
    // tab is shown again.
    var orders by remember { mutableStateOf(emptyList<Order>()) }
    var error by remember { mutableStateOf<Throwable?>(null) }
    // With the key Unit the effect runs once per entry into composition; TabContent drops and
    // re-adds the tab on switches, which gives the reload.
    DisposableEffect(Unit) {
        val feed = MainApplication.instance.ordersFeed
        // Updates are moved to the main thread before they replace the list.
        val subscription = feed.observeOrders().observeOn(AndroidSchedulers.mainThread()).subscribe { orders = it }
        feed.refresh { error = it }
        // Leaving the tab ends the subscription; the refresh request itself is not cancelled here.
        onDispose { subscription.dispose() }
    }
    // The composition must be hosted in a FragmentActivity, or this cast throws.
    val activity = LocalContext.current as FragmentActivity
    if (orders.isEmpty()) {
        // With no orders, a load error takes the place of the empty text.
        Text(error?.let { errorMessage(activity, it) } ?: stringResource(R.string.app_bookings_empty), modifier.padding(16.dp))
    } else {
        LazyColumn(modifier) {
            error?.let { item { Text(errorMessage(activity, it), Modifier.padding(16.dp)) } }
            // orderId is the item key and must be unique within the list.
            items(orders, key = { it.orderId }) { order ->
                OrderRow(order) {
                    OrderConfirmationActivityInjector.orderPage(MainApplication.instance)
                        .create(OpenOrderDetailsRouteFactory.Arguments(order.orderId, OpenOrderDetailsRouteFactory.Source.BOOKING)).open(activity)
                }
                HorizontalDivider()
            }
        }
    }
}

@Composable
private fun OrderRow(order: Order, onClick: () -> Unit) {
    // The formatter is rebuilt for each row on every recomposition.
    val dates = AppDateFormatters(MainApplication.instance.environmentSettings).dateFormat()
    Column(Modifier.clickable(onClick = onClick).fillMaxWidth().padding(16.dp)) {
        Text(order.offer?.title ?: order.providerName.orEmpty(), style = MaterialTheme.typography.titleMedium)
        // listOfNotNull drops a missing date: both give "checkIn – checkOut", one gives that date
        // alone, and none gives an empty line.
        Text(listOfNotNull(order.checkIn, order.checkOut).joinToString(" – ") { dates.format(it) })
        Text(stringResource(orderStatusText(order)))
    }
}
