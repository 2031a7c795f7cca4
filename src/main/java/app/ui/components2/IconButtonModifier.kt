package app.ui.components2

import app.ui.modifier.BackgroundModifier
import app.ui.modifier.ElevationModifier
import app.ui.modifier.PaddingModifier
import app.ui.modifier.SizeModifier

interface IconButtonModifier : SizeModifier<IconButtonModifier>, PaddingModifier<IconButtonModifier>,
    ElevationModifier<IconButtonModifier>, BackgroundModifier<IconButtonModifier> {

    /**
     * Default delegates to an instance holding an empty Modifier, so chains can start from
     * IconButtonModifier itself.
     */
    companion object Default : IconButtonModifier by IconButtonModifierImpl()
}
