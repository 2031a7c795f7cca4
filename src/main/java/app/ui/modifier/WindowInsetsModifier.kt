/*
 * Window-insets steps for a chain, each forwarding to the Compose modifier of the same name.
 */
package app.ui.modifier

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.windowInsetsPadding

interface WindowInsetsModifier : ComposeModifier {

    /**
     * Marks the insets as already used, so insets padding further in does not add them again; it
     * adds no padding itself.
     */
    fun WindowInsetsModifier.consumeWindowInsets(insets: WindowInsets): WindowInsetsModifier {
        return updateComposeModifier { consumeWindowInsets(insets) }
    }

    /**
     * Compose's insets padding adds only what outer insets padding has not consumed, so after
     * navigationBarsPadding the keyboard padding adds just the part above the navigation bar.
     */
    fun WindowInsetsModifier.imePadding(): WindowInsetsModifier {
        return updateComposeModifier { imePadding() }
    }

    fun WindowInsetsModifier.navigationBarsPadding(): WindowInsetsModifier {
        return updateComposeModifier { navigationBarsPadding() }
    }

    fun WindowInsetsModifier.statusBarsPadding(): WindowInsetsModifier {
        return updateComposeModifier { statusBarsPadding() }
    }

    /**
     * Covers both the status bars and the navigation bars.
     */
    fun WindowInsetsModifier.systemBarsPadding(): WindowInsetsModifier {
        return updateComposeModifier { systemBarsPadding() }
    }

    fun WindowInsetsModifier.windowInsetsPadding(insets: WindowInsets): WindowInsetsModifier {
        return updateComposeModifier { windowInsetsPadding(insets) }
    }
}
