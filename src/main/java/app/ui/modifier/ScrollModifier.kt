/*
 * Makes a chain's content scroll vertically through Compose's verticalScroll.
 */
package app.ui.modifier

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.gestures.FlingBehavior

/**
 * See [androidx.compose.foundation.verticalScroll]
 */
interface ScrollModifier : ComposeModifier {
    /**
     * The caller must remember the ScrollState to keep its position across recompositions; a null
     * flingBehavior uses Compose's default fling.
     */
    fun ScrollModifier.verticalScroll(
        state: ScrollState,
        enabled: Boolean = true,
        flingBehavior: FlingBehavior? = null,
        reverseScrolling: Boolean = false
    ): ScrollModifier {
        return updateComposeModifier {
            verticalScroll(state, enabled, flingBehavior, reverseScrolling)
        }
    }
}
