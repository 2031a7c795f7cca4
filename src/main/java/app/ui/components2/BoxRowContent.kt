/*
 * Builds the trailing content of a box as a composable row driven by four flags. The slots appear
 * in a fixed order: success icon, error icon, mandatory edit icon, then a clear button. A small
 * spacer follows the success icon when any later slot is shown. A spacer follows the error icon
 * only when the clear or mandatory slot is shown. For example, with only success and clearable
 * set, the row holds the success icon, an xxSmall8 spacer and the clear button. When all flags are
 * false, the row is empty.
 */
package app.ui.components2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import app.icons3.clearIcon
import app.icons3.editIcon
import app.icons3.errorIcon
import app.icons3.successIcon
import app.ui.compose.AppTheme
import app.ui.layout.BoxAlignModifier
import app.ui.layout.HtgRow
import iconmodifier.AppIcon
import iconmodifier.ContentColor
import iconmodifier.IconSize
import iconsets.iconSet
import iconsizes.small
import app.ui.components2.HtgSpacer as Space

/**
 * Box content with a row of optional status icons; the last slot is a button that clears the value.
 * Icons that are followed by another one are separated by a small gap.
 */
internal fun boxRowContent(
    boxOnSuccessGlobal: Boolean,
    boxOnErrorGlobal: Boolean,
    boxClearableGlobal: Boolean,
    boxMandatoryGlobal: Boolean,
    onValueChange: (String) -> Unit
): @Composable BoxAlignModifier.() -> Unit = {
    HtgRow(verticalAlignment = Alignment.CenterVertically) {
        if (boxOnSuccessGlobal) {
            AppIcon(
                AppTheme.icons.iconSet.small.successIcon,
                IconSize.Medium,
                ContentColor.SuccessColor,
                null
            )
            if (boxOnErrorGlobal || boxClearableGlobal || boxMandatoryGlobal) {
                Space(size = AppTheme.spacing.xxSmall8)
            }
        }
        if (boxOnErrorGlobal) {
            AppIcon(
                AppTheme.icons.iconSet.small.errorIcon,
                IconSize.Medium,
                ContentColor.ErrorColor,
                null
            )
            if (boxClearableGlobal || boxMandatoryGlobal) {
                Space(size = AppTheme.spacing.xxSmall8)
            }
        }
        if (boxMandatoryGlobal) {
            AppIcon(
                AppTheme.icons.iconSet.small.editIcon,
                IconSize.Medium,
                ContentColor.GrayExtraDarkColor,
                null
            )
        }
        if (boxClearableGlobal) {
            // Clearing is reported by calling onValueChange with an empty string. The row keeps no
            // value of its own, so the caller must apply the change.
            AppIconButton(
                onClick = { onValueChange("") },
                size = IconSize.Small,
                icon = AppTheme.icons.iconSet.small.clearIcon,
                tint = ContentColor.GrayDarkColor
            )
        }
    }
}
