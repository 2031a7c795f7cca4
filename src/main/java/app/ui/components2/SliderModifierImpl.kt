package app.ui.components2

import androidx.compose.ui.Modifier
import app.ui.modifier.ModifierFactory
import app.ui.modifier.ModifierMarker

/**
 * [SliderModifier] implementation wrapping a Compose [Modifier]; the size operations
 * come from the interfaces' default implementations.
 */
internal data class HtgSliderModifierImpl(
    override val composeModifier: Modifier = Modifier
) : SliderModifier, ModifierMarker {

    /**
     * The data-class copy returns a new instance and leaves the receiver unchanged.
     */
    override fun withComposeModifier(newComposeModifier: Modifier): ModifierFactory =
        copy(composeModifier = newComposeModifier)
}
