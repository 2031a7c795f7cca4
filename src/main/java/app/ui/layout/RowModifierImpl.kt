/*
 * HtgRowModifierImpl holds one Compose Modifier, and withComposeModifier returns a new instance
 * carrying the replacement instead of changing this one.
 */
package app.ui.layout

import androidx.compose.ui.Modifier
import app.ui.modifier.BaseModifier
import app.ui.modifier.InspectableElement

internal data class HtgRowModifierImpl(
	override val composeModifier: Modifier = Modifier,
) : HtgModifier, InspectableElement {

	override fun withComposeModifier(newComposeModifier: Modifier): BaseModifier =
		HtgRowModifierImpl(newComposeModifier)
}
