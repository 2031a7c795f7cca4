package app.ui.compose

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/* The theme's string lookup (theme.htgStringResource) under the names these screens import. */

@Composable
@ReadOnlyComposable
fun stringResource(@StringRes id: Int): String = theme.htgStringResource(id)

@Composable
@ReadOnlyComposable
fun resolveString(@StringRes id: Int): String = theme.htgStringResource(id)

/** The string resource with this id. */
val Int.resourceString: String
    @Composable @ReadOnlyComposable get() = theme.htgStringResource(this)

typealias ButtonIcon = icons.ButtonIcon
