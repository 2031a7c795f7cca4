package app.ui.components2

import modifier.SizeModifier

/**
 * Theme modifier chain limited to size modifiers.
 */
interface ThemeSizeModifier : SizeModifier<ThemeSizeModifier> {

    /**
     * Default instance; every modifier call is delegated to [ThemeSizeModifierImpl].
     */
    companion object Default : ThemeSizeModifier by ThemeSizeModifierImpl()
}
