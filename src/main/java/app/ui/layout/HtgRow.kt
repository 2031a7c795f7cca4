/*
 * Wraps Compose's Row so callers pass an HtgModifier and write content against RowScope2 instead
 * of Compose's RowScope; the modifier is converted with composeModifier and the other arguments
 * are passed through unchanged.
 */
package app.ui.layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import app.ui.modifier.composeModifier

@Composable
fun Row(
	modifier: HtgModifier = HtgModifier,
	horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
	verticalAlignment: Alignment.Vertical = Alignment.Top,
	content: @Composable RowScope2.() -> Unit
) {
	// Inside this lambda Compose's RowScope is the receiver, which RowScope2 wraps.
	Row(
		modifier = modifier.composeModifier(),
		horizontalArrangement = horizontalArrangement,
		verticalAlignment = verticalAlignment,
	) {
		// The wrapping scope is created once and kept across recompositions.
		val scope = remember { RowScope2(this) }
		scope.content()
	}
}
