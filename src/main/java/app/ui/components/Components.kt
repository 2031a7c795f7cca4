package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.ui.modifier.ModifierFactory
import com.teldevo.ui.theme.foundation.FontStyle
import com.teldevo.ui.theme.foundation.LocalTextStyle

/* Components of app.ui.components2 under the package the pickers import them from. */

/** See [app.ui.components2.HtgSpacer]. */
@Composable
fun Spacer(
    modifier: ModifierFactory = app.ui.components2.HtgSpacerModifier,
    width: Dp = Dp.Unspecified,
    height: Dp = Dp.Unspecified,
) = app.ui.components2.HtgSpacer(modifier, width, height)

/** See [app.ui.components2.AppText]. */
@Composable
fun AppText(
    text: String,
    modifier: Modifier,
    style: FontStyle = LocalTextStyle.current,
    color: Color = Color.Unspecified,
    maxLines: Int = Int.MAX_VALUE,
) = app.ui.components2.AppText(text, modifier, style, color, maxLines)

/** See [app.ui.components2.Switch]. */
@Composable
fun Switch(checked: Boolean, onCheckedChange: ((Boolean) -> Unit)? = null, enabled: Boolean = true) =
    app.ui.components2.Switch(checked, onCheckedChange, enabled)
