/*
 * Lets an AnimateModifier chain animate changes to its content size by wrapping Compose's
 * animateContentSize.
 */
package app.ui.modifier

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.spring
import androidx.compose.ui.unit.IntSize

interface AnimateModifier: ComposeModifier {

    fun AnimateModifier.animateContentSize(
        animationSpec: FiniteAnimationSpec<IntSize> = spring(stiffness = 400f),
        finishedListener: ((initialSize: IntSize, targetSize: IntSize) -> Unit)? = null
    ): AnimateModifier = updateComposeModifier {
        // The receiver here is the held Modifier, so this calls Compose's version, not this
        // method; the default spring has stiffness 400.
        animateContentSize(animationSpec, finishedListener)
    }
}
