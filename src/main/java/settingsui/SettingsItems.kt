package settingsui

import androidx.databinding.ObservableBoolean

/** One choice of a settings list (a currency, a language), selected when it is the active one. */
class ListItem(val id: String, val label: String, isSelected: Boolean) {
    val selected = ObservableBoolean(isSelected)
}

/** One notification setting that the user switches on or off. */
class NotificationItem(val id: String, val title: String, isEnabled: Boolean) {
    val enabled = ObservableBoolean(isEnabled)
}

/** Sent to the view when a setting changed, so that it shows the new value. */
class SettingsChanged
