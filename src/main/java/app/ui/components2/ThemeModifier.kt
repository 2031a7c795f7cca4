package app.ui.components2

import app.ui.modifier.BackgroundModifier
import app.ui.modifier.BorderModifier
import app.ui.modifier.GraphicsModifiers
import app.ui.modifier.SizeModifier

/**
 * Theme modifier chain combining size, background, border and graphics modifiers.
 */
interface ThemeModifier :
    SizeModifier<ThemeModifier>,
    BackgroundModifier<ThemeModifier>,
    BorderModifier<ThemeModifier>,
    GraphicsModifiers<ThemeModifier> {

    /**
     * Default instance; every modifier call is delegated to [ThemeModifierImpl].
     */
    companion object Default : ThemeModifier by ThemeModifierImpl()
}
