/*
 * Renders a Material checkbox driven wholly by the caller's checked flag and callback. Its colours
 * come from the colour flag, and no minimum touch target is enforced, so the checkbox lays out at
 * its own size.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package app.ui.components2

import androidx.compose.material.Checkbox
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

@Composable fun StatefulCheckbox(
    checked: Boolean,
    enabled: Boolean = true,
    colorEnabled: Boolean = false,
    onCheckedChange: ((Boolean) -> Unit)? = null,
) {
    // Colours are rebuilt only when the colour flag changes; with a null callback the checkbox
    // does not respond to taps.
    val checkboxColors by remember(colorEnabled) { mutableStateOf(DefaultCheckboxColors(colorEnabled)) }

    // Drops the enforced minimum touch target around the checkbox
    CompositionLocalProvider(
        LocalMinimumInteractiveComponentEnforcement provides false,
    ) {
        Checkbox(
            checked = checked,
            onCheckedChange = onCheckedChange,
            enabled = enabled,
            colors = checkboxColors,
        )
    }
}
