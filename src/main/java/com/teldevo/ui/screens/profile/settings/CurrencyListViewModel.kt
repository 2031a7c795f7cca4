/*
 * Presents the available currencies as a selectable list and switches the active currency when the
 * user picks another one. loadItems supplies the entries, the mapper marks an entry selected when
 * its id equals the current environment currency, and onItemClick stores the choice, tracks it and
 * emits two events so settings screens refresh.
 */
package com.teldevo.ui.screens.profile.settings

import android.content.Context
import com.teldevo.shared.common.tracking.TrackingScreen
import tracking.TrackScreen
import tracking.Tracker
import events.RefreshSettings
import data.SettingsDataSource
import io.reactivex.Single
import io.reactivex.functions.Function
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import environment.CurrencyItem
import environment.EnvironmentSettings
import settingsui.ListItem
import settingsui.ListViewModel
import settingsui.SettingsChanged

@TrackScreen(TrackingScreen.CURRENCY_SELECTION)
class CurrencyListViewModel(
    private val settingsData: SettingsDataSource,
    private val environmentSettings: EnvironmentSettings,
    private val scope: CoroutineScope,
    context: Context, tracker: Tracker
) : ListViewModel(context, tracker) {

    /**
     * The selected flag is computed when each item is mapped, so items built before a currency
     * change keep the flag they had then.
     */
    override fun createItemMapper(): Function<CurrencyItem, ListItem> =
        Function { currency ->
            ListItem(currency.id, currency.label, currency.id == environmentSettings.currency)
        }

    override fun loadItems(): Single<List<CurrencyItem>> = settingsData.currencies

    override fun onItemClick(item: ListItem) {
        scope.launch {
            // The currency is already the active one
            if (item.selected.get()) {
                return@launch
            }

            // setCurrency is called before tracking and before both events are sent, so handlers
            // of SettingsChanged and RefreshSettings run after the change was requested.
            environmentSettings.setCurrency(item.id, item.label)

            trackingScreen.builder()
                .event("settings_change", "change_currency", item.id)
                .send()

            sendEvent(SettingsChanged())
            sendEvent(RefreshSettings())
        }
    }
}
