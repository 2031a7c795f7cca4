/*
 * Sets draw order among siblings: a higher zIndex draws above, and the default is 0.
 */
package app.ui.modifier

import androidx.compose.ui.zIndex

interface ZIndexModifier : ComposeModifier {

    fun ZIndexModifier.zIndex(zIndex: Float): ZIndexModifier {
        return updateComposeModifier {
            zIndex(zIndex)
        }
    }
}
