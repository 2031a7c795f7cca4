/*
 * Renders a row whose only control is a flat "costs and cancellation" button pushed to the
 * trailing edge. A click sends CostsCancellationClick through onEvent.
 */
package com.teldevo.feature.checkout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.teldevo.feature.checkout.CheckoutContract.CheckoutEvent
import app.ui.components2.ButtonStyle
import app.ui.components2.HtgButton
import components.Spacer
import components.SpacerModifier
import layout.HtgRowScope
import resources.R
import app.ui.compose.HtgTheme
import theme.resolveString

internal class CostsCancellationRowContent(
    private val onEvent: (CheckoutEvent) -> Unit,
) {
    /**
     * Sends the event without arguments, so every click is reported identically.
     */
    private fun sendCostsClick(onEvent: (CheckoutEvent) -> Unit) {
        onEvent(CheckoutEvent.CostsCancellationClick)
    }
    @Composable
    fun renderCostsRow(row: HtgRowScope) {
        Spacer(width = HtgTheme.spacing.small16)
        // The weight(1f) spacer absorbs all free width, which pushes the button to the end of the
        // row. The with(row) block is needed because weight is only available inside the row
        // scope.
        Spacer(modifier = with(row) { SpacerModifier.weight(1f) })
        HtgButton(
            text = resolveString(R.string.app_booking_offer_costs_and_cancellation_cta),
            style = ButtonStyle.Flat,
            onClick = remember(onEvent) { { sendCostsClick(onEvent) } },
        )
        // This mirrors the leading 16-unit spacer, so the button keeps the same inset from the
        // trailing edge.
        Spacer(width = HtgTheme.spacing.small16)
    }
}
