/*
 * Renders the offer's trailing line as a medium gray extra-info icon followed by the trailingText
 * in caption style.
 */
package com.teldevo.feature.checkout

import androidx.compose.runtime.Composable
import com.teldevo.feature.checkout.CheckoutContract.Offer
import app.ui.components2.HtgText
import components.TextModifier
import extraicons.offerExtraInfo
import iconmodifier.ContentColor
import icon.Icon
import iconmodifier.IconSize
import icongroup.extra
import iconstyle.regular
import layout.HtgRowScope
import app.ui.compose.HtgTheme

internal class TrailingIconRowContent(
    private val offer: Offer,
) {
    @Composable
    fun renderTrailingIcon(row: HtgRowScope) {
        // This icon comes from the extra icon group, which sets it apart from the general info
        // icon used on the leading line.
        Icon(
            icon = HtgTheme.icons.regular.extra.offerExtraInfo,
            size = IconSize.Medium,
            color = ContentColor.GrayColor,
            null,
        )
        // The text is shown as given. In this document, this row is only built when trailingText
        // is not blank.
        HtgText(
            text = offer.trailingText,
            style = HtgTheme.style.caption,
            modifier = TextModifier.padding(horizontal = HtgTheme.spacing.xxSmall8),
        )
    }
}
