package app.ui.components

/** The pill button's styles under the name the pickers use. */
typealias PillButtonStyle = app.ui.components2.PillButtonStyle
