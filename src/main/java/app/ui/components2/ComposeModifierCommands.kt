package app.ui.components2

/** The layout modifier chain (app.ui.layout.HtgModifier) under the name the progress indicators take it. */
typealias ComposeModifierCommands = app.ui.layout.HtgModifier
