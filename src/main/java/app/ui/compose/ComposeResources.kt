/*
 * Gives app code one place for Compose resource lookups: a painter, a string, and a raw-resource
 * InputStream opened from the current Context's resources.
 */
package app.ui.compose

import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import java.io.InputStream

internal object ComposeResources {
    @Composable
    fun painterResource(
        @DrawableRes id: Int,
    ): Painter = androidx.compose.ui.res.painterResource(id = id)

    /**
     * The caller owns the returned stream and must close it, and Resources.openRawResource throws
     * NotFoundException for an unknown id.
     */
    @Composable
    @ReadOnlyComposable
    fun openRawResourceStream(
        @RawRes id: Int,
    ): InputStream = LocalContext.current.resources.openRawResource(id)

    @Composable
    @ReadOnlyComposable
    fun stringResource(
        @StringRes id: Int,
    ): String = androidx.compose.ui.res.stringResource(id = id)
}
