package app.ui.modifier

/** The graphics part of a modifier holder (alpha, blur, clip, graphics layer; see iconmodifier.GradientModifierScope). */
interface GraphicsModifiers : ComposeModifier
