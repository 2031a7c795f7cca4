/*
 * Renders the offer's title, plus optional leading and trailing detail lines, into a column. Each
 * detail line is shown only when its text is not blank.
 */
package com.teldevo.feature.checkout

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import com.teldevo.feature.checkout.CheckoutContract.Offer
import com.teldevo.ui.theme.foundation.withErrorColor
import app.ui.components2.HtgText
import components.Spacer
import app.ui.layout.HtgColumnScope
import app.ui.layout.HtgRow
import app.ui.compose.HtgTheme

internal class OfferTitleColumnContent(
    private val offer: Offer,
) {
    @Composable
    fun renderOfferTitle(column: HtgColumnScope) {
        val offerTitle = offer.title
        // The title is capped at a single line and always uses the error-coloured title style.
        HtgText(
            text = offerTitle,
            style = HtgTheme.style.title.withErrorColor(),
            lines = 1,
        )
        Spacer(height = HtgTheme.spacing.xxSmall8)

        // isNotBlank treats whitespace-only text as absent. For example, "  " skips both this row
        // and the spacer that follows it.
        if (offer.leadingText.isNotBlank()) {
            HtgRow(verticalAlignment = Alignment.CenterVertically) {
                LeadingIconRowContent(offer).renderLeadingIcon(this)
            }
            Spacer(height = HtgTheme.spacing.xxSmall8)
        }

        // The trailing row is checked on its own, so it can appear with or without the leading
        // row.
        if (offer.trailingText.isNotBlank()) {
            HtgRow(verticalAlignment = Alignment.CenterVertically) {
                TrailingIconRowContent(offer).renderTrailingIcon(this)
            }
            // The spacer after the trailing row is 4 rather than 8, so the block ends with a
            // tighter gap.
            Spacer(height = HtgTheme.spacing.xxxSmall4)
        }
    }
}
