/*
 * Merges the size, padding, elevation and background modifier interfaces into one icon button
 * type.
 */
package app.ui.components2

import modifier.BackgroundModifier
import modifier.ElevationModifier
import modifier.PaddingModifier
import modifier.SizeModifier

interface IconButtonModifier : SizeModifier<IconButtonModifier>, PaddingModifier<IconButtonModifier>,
    ElevationModifier<IconButtonModifier>, BackgroundModifier<IconButtonModifier> {

    /**
     * The companion delegates to an instance that wraps the empty Modifier.
     */
    companion object Default : IconButtonModifier by IconButtonModifierImpl()
}
