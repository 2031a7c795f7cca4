package app.ui.modifier

import androidx.compose.animation.animateContentSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.Dp

/** The holder's chain with a shadow of [elevation] under the element. */
fun <T : ModifierFactory> T.elevation(elevation: Dp): T = withModifier(Modifier.shadow(elevation))

/** The holder's chain animating the element's size when its content changes. */
fun <T : ModifierFactory> T.animateContentSize(): T = withModifier(Modifier.animateContentSize())
