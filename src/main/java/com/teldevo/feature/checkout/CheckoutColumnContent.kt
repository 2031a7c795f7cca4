/*
 * Builds the checkout column as a fixed top-to-bottom sequence: offer summary, personal details,
 * payment, a slot that shows either the loading animation or the footer, and then the tooltip.
 * Sections are separated by small16 spacers. Each section reads from the state passed at
 * construction, and every callback shown here ends in onEvent.
 */
package com.teldevo.feature.checkout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.teldevo.feature.checkout.CheckoutContract.CheckoutEvent
import com.teldevo.feature.checkout.CheckoutContract.CheckoutState
import components.Spacer
import app.ui.layout.HtgColumnScope
import loading.LoadingAnimationContent
import pricing.OfferPrice
import app.ui.compose.HtgTheme

internal class CheckoutColumnContent(
    private val state: CheckoutState,
    private val offerPrice: OfferPrice,
    private val onEvent: (CheckoutEvent) -> Unit,
) {
    /**
     * The tooltip dismissal always sends DismissTooltip with false. No caller value is passed
     * through.
     */
    private fun sendDismissEvent(onEvent: (CheckoutEvent) -> Unit) {
        onEvent(CheckoutEvent.DismissTooltip(false))
    }
    @Composable
    fun renderContent(column: HtgColumnScope) {
        showOfferPriceEntry(state.offerSummary, offerPrice, onEvent)
        Spacer(height = HtgTheme.spacing.small16)
        showPersonalDetailsEntry(state.personalDetails, onEvent)
        Spacer(height = HtgTheme.spacing.small16)
        showPaymentEntry(state.paymentDetails, onEvent)
        Spacer(height = HtgTheme.spacing.small16)
        // The loading indicator and the footer replace each other while loading
        column.AnimatedVisibility(visible = state.isLoading, label = "LoadingAnimation", content = LoadingAnimationContent.content)
        // Because this block's visibility is the exact inverse of the loading block's, exactly one
        // of the two is visible once their animations settle.
        column.AnimatedVisibility(visible = !state.isLoading, label = "FooterAnimation") {
            FooterAnimationLambda(state, onEvent).renderFooter(this)
        }
        Spacer(height = HtgTheme.spacing.small16)
        
        // Keying remember on onEvent keeps the same dismiss lambda across recompositions until
        // onEvent itself changes, so the tooltip entry receives a stable callback.
        val dismissTooltip = remember(onEvent) { { sendDismissEvent(onEvent) } }
        showTooltipEntry(state, onEvent = dismissTooltip)
    }
}
