package app.ui.tracking

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import app.freetext.FreeTextVisibility
import app.ui.modifier.ModifierFactory
import app.ui.modifier.withModifier

/**
 * Reports how much of the element is on screen whenever it moves: Shown with the visible part of
 * its height, Hidden when none of it is visible. A report is sent only when it changed.
 */
fun <T : ModifierFactory> T.focusable(onVisibilityChange: (FreeTextVisibility) -> Unit): T {
    var last: FreeTextVisibility? = null
    return withModifier(
        Modifier.onGloballyPositioned { coordinates ->
            val height = coordinates.size.height
            val visible = coordinates.boundsInWindow().height
            val visibility = if (height > 0 && visible > 0f) {
                FreeTextVisibility.Shown((visible / height).coerceAtMost(1f))
            } else {
                FreeTextVisibility.Hidden
            }
            if (visibility != last) {
                last = visibility
                onVisibilityChange(visibility)
            }
        },
    )
}
