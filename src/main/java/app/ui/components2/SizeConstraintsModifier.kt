package app.ui.components2

import modifier.SizeModifier

/**
 * The companion lets calls chain from the type name, starting from an empty Modifier.
 */
interface SizeConstraintsModifier :
    SizeModifier<SizeConstraintsModifier> {

    // Default instance, backed by a plain compose Modifier.
    companion object : SizeConstraintsModifier by SpannedTextModifier()
}
