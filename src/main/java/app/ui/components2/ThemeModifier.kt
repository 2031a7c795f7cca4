package app.ui.components2

import modifier.BackgroundModifier
import modifier.BorderModifier
import modifier.GraphicsModifiers
import modifier.SizeModifier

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
