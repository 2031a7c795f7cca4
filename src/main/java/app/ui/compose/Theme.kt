package app.ui.compose

/** The theme accessor under its short name. */
typealias Theme = HtgTheme
