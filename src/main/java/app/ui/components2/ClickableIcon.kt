/*
 * Draws a button icon in the theme's gray content colour as a tappable button.
 */
package app.ui.components2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import app.ui.compose.HtgTheme
import icons.ButtonIcon

/** [icon] as a button: a tap calls [onClick]. */
@Composable
fun ClickableIcon(icon: ButtonIcon, onClick: () -> Unit) {
    // Size comes before clickable and padding after it, so the whole xLarge40 square takes taps
    // while the glyph is inset by the xxSmall8 padding.
    Icon(
        imageVector = icon.getImageVector(),
        contentDescription = null,
        tint = HtgTheme.colors.gray.content,
        modifier = Modifier
            .size(HtgTheme.spacing.xLarge40)
            .clickable(role = Role.Button, onClick = onClick)
            .padding(HtgTheme.spacing.xxSmall8),
    )
}
