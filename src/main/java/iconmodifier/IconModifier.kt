package iconmodifier

import modifier.PaddingModifier
import modifier.SizeModifier

/**
 * Size and padding modifiers for icons; all operations come from the inherited interfaces.
 */
sealed interface IconModifier :
    SizeModifier<IconModifier>,
    PaddingModifier<IconModifier> {

    // Shared entry point, backed by an unmodified compose Modifier.
    companion object : IconModifier by IconModifierImpl()
}
