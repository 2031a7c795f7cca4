package theme

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/** The string resource [id] in the current configuration's language. */
@Composable
@ReadOnlyComposable
fun htgStringResource(@StringRes id: Int): String = androidx.compose.ui.res.stringResource(id)

/** [htgStringResource] under the name the voucher cards use. */
@Composable
@ReadOnlyComposable
fun stringResource(@StringRes id: Int): String = htgStringResource(id)

/** [htgStringResource] under the name the checkout rows use. */
@Composable
@ReadOnlyComposable
fun resolveString(@StringRes id: Int): String = htgStringResource(id)
