/*
 * Adapts the foundation Box to the app's Modifier2 type by passing on its composeModifier.
 * AlignedBox also forwards alignment and the min-constraint flag, and runs content against a
 * BoxScopeWrapper built around the foundation scope.
 */
package app.ui.layout

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import app.ui.modifier.composeModifier

@Composable
fun Box(modifier: Modifier2) {
    // This overload takes no content, so it draws an empty box sized only by the modifier.
    Box(modifier.composeModifier)
}

@Composable
fun AlignedBox(
    modifier: Modifier2 = Modifier2.EMPTY,
    alignment: Alignment = Alignment.TopStart,
    propagateMinimumDpConstraints: Boolean = false,
    content: @Composable BoxScopeWrapper.() -> Unit
) {
    Box(
        modifier = modifier.composeModifier,
        contentAlignment = alignment,
        propagateMinConstraints = propagateMinimumDpConstraints
    ) {
        // The foundation scope is wrapped once so content runs against the app's own box scope.
        val scope = remember { BoxScopeWrapper(this) }
        // The remember call has no keys, so the same wrapper is kept for as long as this box stays
        // in composition.
        scope.content()
    }
}
