package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.painter.Painter

object ThemeResourceResolver {
    /**
     * The painter of a drawable resource, read through the current composition.
     */
    @JvmStatic
    @Composable
    fun resolvePainter(id: Int): Painter = ComposeResources.painterResource(id)

    @JvmStatic
    @Composable
    @ReadOnlyComposable
    fun resolveString(id: Int): String = ComposeResources.stringResource(id)

    /** Same as [resolveString]. */
    @JvmStatic
    @Composable
    @ReadOnlyComposable
    fun stringResource(id: Int): String = ComposeResources.stringResource(id)
}
