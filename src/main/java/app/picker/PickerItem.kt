package app.picker

import app.icons.ButtonIcon

// Picker item for pill selector

data class PickerItem(
    val id: String,
    val title: String,
    val icon: ButtonIcon?
)
