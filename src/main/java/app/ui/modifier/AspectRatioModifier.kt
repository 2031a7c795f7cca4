/*
 * Adds Compose's aspectRatio to the held modifier; with the default false, width constraints are
 * tried before height constraints.
 */
package app.ui.modifier

import androidx.compose.foundation.layout.aspectRatio

interface AspectRatioModifier: ComposeModifier {

    fun AspectRatioModifier.aspectRatio(
        ratio: Float,
        matchHeightConstraintsFirst: Boolean = false
    ): AspectRatioModifier = updateComposeModifier {
        aspectRatio(ratio, matchHeightConstraintsFirst)
    }
}
