@file:JvmName("SwitchComponents")

package app.ui.components2

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.SwitchColors
import androidx.compose.material3.Switch as MaterialSwitch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * Wraps the material3 Switch for this module, shown without the minimum interactive size. The
 * interaction source is remembered so one instance survives recomposition.
 */
@Composable
private fun SwitchContent(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier = Modifier,
    thumbContent: (@Composable () -> Unit)? = null,
    enabled: Boolean = true,
    colors: SwitchColors = SwitchTokens.switchColors,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides Dp.Unspecified) {
        MaterialSwitch(checked, onCheckedChange, modifier, thumbContent, enabled, colors, interactionSource)
    }
}

/**
 * Public entry point. It always passes the ContentPreviews icon as the thumb and leaves modifier,
 * colors and interaction source to SwitchContent's defaults. An omitted callback is null, which the
 * material3 Switch treats as not toggleable.
 */
@Composable
fun Switch(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)? = null,
    enabled: Boolean = true,
) {
    SwitchContent(checked, onCheckedChange, thumbContent = ContentPreviews.content, enabled = enabled)
}
