package modifiers

/** The modifier holder under the name this package uses. */
typealias ModifierFactory = app.ui.modifier.ModifierFactory
