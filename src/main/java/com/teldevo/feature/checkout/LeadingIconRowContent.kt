/*
 * Renders the offer's leading line as a medium gray info icon followed by the leadingText in
 * caption style.
 */
package com.teldevo.feature.checkout

import androidx.compose.runtime.Composable
import com.teldevo.feature.checkout.CheckoutContract.Offer
import app.ui.components2.HtgText
import components.TextModifier
import generalicons.offerInfo
import iconmodifier.ContentColor
import icon.Icon
import iconmodifier.IconSize
import icongroup.general
import iconstyle.regular
import layout.HtgRowScope
import app.ui.compose.HtgTheme

internal class LeadingIconRowContent(
    private val offer: Offer,
) {
    @Composable
    fun renderLeadingIcon(row: HtgRowScope) {
        Icon(
            icon = HtgTheme.icons.regular.general.offerInfo,
            size = IconSize.Medium,
            color = ContentColor.GrayColor,
            null,
        )
        // This text is not checked for blank here. In this document, OfferTitleColumnContent only
        // builds this row when leadingText is not blank.
        HtgText(
            text = offer.leadingText,
            style = HtgTheme.style.caption,
            modifier = TextModifier.padding(horizontal = HtgTheme.spacing.xxSmall8),
        )
    }
}
