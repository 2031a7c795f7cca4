/*
 * Renders a guest count as a medium dark-gray guest icon followed by the number in label style.
 */
package com.teldevo.feature.checkout

import androidx.compose.runtime.Composable
import app.ui.components2.HtgText
import components.TextModifier
import generalicons.guestPill
import iconmodifier.ContentColor
import icon.Icon
import iconmodifier.IconSize
import icongroup.general
import iconstyle.regular
import layout.HtgRowScope
import app.ui.compose.HtgTheme

internal class GuestCountRowContent(
    private val count: Int,
) {
    @Composable
    fun renderGuestCount(row: HtgRowScope) {
        Icon(
            icon = HtgTheme.icons.regular.general.guestPill,
            size = IconSize.Medium,
            color = ContentColor.GrayDarkColor,
            null,
        )
        // The count is shown as its plain decimal string. For example, 0 shows "0" and -1 shows
        // "-1", with no clamping or pluralisation.
        HtgText(
            text = count.toString(),
            style = HtgTheme.style.label,
            modifier = TextModifier.padding(start = HtgTheme.spacing.xxxSmall4),
        )
    }
}
