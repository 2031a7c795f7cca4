/*
 * Padding steps for a chain, with each overload forwarding to the matching Compose padding.
 */
package app.ui.modifier

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

interface PaddingModifier : ComposeModifier {

    fun PaddingModifier.padding(paddingValues: PaddingValues): PaddingModifier {
        return updateComposeModifier { padding(paddingValues) }
    }

    /**
     * see [androidx.compose.foundation.layout.padding]
     */
    fun PaddingModifier.padding(all: Dp): PaddingModifier {
        return updateComposeModifier { padding(all) }
    }

    /**
     * see [androidx.compose.foundation.layout.padding]
     */
    fun PaddingModifier.padding(
        horizontal: Dp = 0.dp,
        vertical: Dp = 0.dp
    ): PaddingModifier {
        // Example: padding(horizontal = 8.dp) adds 8dp left and right and nothing above or below,
        // since vertical defaults to 0.dp.
        return updateComposeModifier { padding(horizontal, vertical) }
    }

    /**
     * see [androidx.compose.foundation.layout.padding]
     */
    fun PaddingModifier.padding(
        start: Dp = 0.dp,
        top: Dp = 0.dp,
        end: Dp = 0.dp,
        bottom: Dp = 0.dp
    ): PaddingModifier {
        // start and end follow layout direction, so in right-to-left layouts start is the right
        // edge; use named arguments to pick this overload over the horizontal/vertical one.
        return updateComposeModifier { padding(start, top, end, bottom) }
    }

}
