/*
 * Draws a small chip: a centered row with the tone's background color, a small shape and padding.
 * The row holds an optional leading icon and body text, and both are tinted with the tone's
 * on-color.
 */
package app.ui.components2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import app.ui.compose.AppTheme
import app.ui.icons.ButtonIcon
import app.ui.layout.AppRow
import app.ui.layout.ThemedModifier
import com.teldevo.ui.theme.foundation.withStrongColor
import iconmodifier.AppIcon
import iconmodifier.ContentColor
import iconmodifier.IconSize

@Composable
fun StyledText(
    text: String,
    variation: Tone,
    buttonIcon: ButtonIcon? = null,
) {
    AppRow(
        modifier = ThemedModifier.Default
            .background(variation.toneColor, AppTheme.shapes.small)
            .paddingXY(
                AppTheme.spacing.xxSmall8,
                AppTheme.spacing.xxxSmall4
            ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon and the text share onToneColor, so both stand out against the tone's
        // background.
        val contentColor = variation.onToneColor
        if (buttonIcon != null) {
            AppIcon(
                buttonIcon,
                IconSize.Medium,
                ContentColor.CustomColor(contentColor),
                null
            )
            // The xxxSmall4 gap is added only together with an icon, so text-only chips get no
            // leading space.
            Spacer(width = AppTheme.spacing.xxxSmall4)
        }
        AppText(
            text = text,
            style = AppTheme.typeScale.body.withStrongColor().withColor(contentColor)
        )
    }
}
