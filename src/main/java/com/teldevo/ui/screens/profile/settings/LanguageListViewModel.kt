/*
 * Shows the available languages as a selectable list and changes the active language when a
 * different entry is tapped. Entries come from settingsData.languages, the mapper flags the one
 * whose id equals environmentSettings.language, and a click on an unselected entry saves it, sends
 * a tracking event and emits SettingsChanged then RefreshSettings.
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
import environment.EnvironmentSettings
import environment.LanguageItem
import settingsui.ListItem
import settingsui.ListViewModel
import settingsui.SettingsChanged

@TrackScreen(TrackingScreen.LANGUAGE_SELECTION)
class LanguageListViewModel(
    private val settingsData: SettingsDataSource,
    private val environmentSettings: EnvironmentSettings,
    private val scope: CoroutineScope,
    context: Context, tracker: Tracker
) : ListViewModel(context, tracker) {

    /**
     * The comparison runs once per mapped entry, so the flag reflects the language active at
     * mapping time, not later changes.
     */
    override fun createItemMapper(): Function<LanguageItem, ListItem> =
        Function { language ->
            ListItem(language.id, language.label, language.id == environmentSettings.language)
        }

    override fun loadItems(): Single<List<LanguageItem>> = settingsData.languages

    override fun onItemClick(item: ListItem) {
        scope.launch {
            // The language is already the active one
            if (item.selected.get()) {
                return@launch
            }

            // Saving first means listeners of the two events below act after setLanguage was
            // called; tapping the selected entry skips all three steps.
            environmentSettings.setLanguage(item.id, item.label)

            trackingScreen.builder()
                .event("settings_change", "change_language", item.id)
                .send()

            sendEvent(SettingsChanged())
            sendEvent(RefreshSettings())
        }
    }
}
