package app.ui.layout

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.ui.Alignment
import app.ui.modifier.SizeModifier
import app.ui.modifier.updateComposeModifier

/**
 * Makes the modifiers of a [BoxScope] available on [SizeModifier]s.
 */
class BoxAlignModifier(private val base: BoxScope) {

	/**
	 * Positions the element within the Box at the given [alignment].
	 */
	fun SizeModifier.align(alignment: Alignment): SizeModifier =
		this.updateComposeModifier {
			// BoxScope's align is a member extension, so it resolves only inside with(base); the
			// label targets the Modifier being updated, not base.
			with(base) {
				this@updateComposeModifier.align(alignment)
			}
		}

	/**
	 * Sizes the element to match the size of the enclosing Box.
	 */
	fun SizeModifier.matchParentSize(): SizeModifier =
		this.updateComposeModifier {
			with(base) {
				this@updateComposeModifier.matchParentSize()
			}
		}
}
