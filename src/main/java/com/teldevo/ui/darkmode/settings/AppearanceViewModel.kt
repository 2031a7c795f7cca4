/*
 * Drives the appearance settings screen. Its read-only state holds one item per AppTheme, and each
 * item's selected flag comes from the interactor's current theme. The list is built at creation
 * and rebuilt after each selection. A selection logs an event, stores and applies the theme, then
 * republishes the list, while showThemeInfo just sends a close effect.
 */
package com.teldevo.ui.darkmode.settings

import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.teldevo.shared.common.tracking.TrackingScreen
import java.util.Locale
import af.MutableStateHolder
import kotlinx.coroutines.flow.StateFlow
import kotlinx.parcelize.Parcelize
import nb.BaseViewModel
import sb.CloseEffect
import te.AppTheme
import te.AppThemeInteractor
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class AppearanceViewModel(
    private val appThemeInteractor: AppThemeInteractor,
    savedStateHandle: SavedStateHandle
) : BaseViewModel(savedStateHandle) {

    private companion object;

    override val tracker = createTracker(TrackingScreen.SETTINGS_APPEARANCE)

    private val mutableThemeState = savedStateFlow(
        MutableStateHolder(State()),
        "state"
    )

    val state: StateFlow<State> = mutableThemeState.asStateFlow()

    init {
        publishThemeItems()
    }

    fun showThemeInfo() {
        sendEffect(CloseEffect())
    }

    fun onThemeSelected(theme: AppTheme) {
        // The theme name is lowercased with Locale.ROOT, so the event label is the same under any
        // device locale.
        eventTracker.event(tracker.screenName())
            .withEvent("settings_change", "change_appearance", theme.name.lowercase(Locale.ROOT))
            .send()

        appThemeInteractor.setTheme(theme)
        appThemeInteractor.applyTheme()
        // This runs after setTheme, so isSelected reflects the newly stored theme.
        publishThemeItems()
    }

    private fun publishThemeItems() {
        // For example, with three themes and the second one current, isSelected reads false, true,
        // false in declaration order.
        val items = AppTheme.values().map { theme ->
            State.Item(
                theme = theme,
                isSelected = appThemeInteractor.currentTheme() == theme
            )
        }
        mutableThemeState.update {
            it.copy(items = items)
        }
    }

    @Parcelize
    data class State(
        val items: List<Item> = listOf()
    ) : Parcelable {

        @Parcelize
        data class Item(
            val theme: AppTheme,
            val isSelected: Boolean
        ) : Parcelable
    }
}
