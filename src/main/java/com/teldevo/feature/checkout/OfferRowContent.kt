/*
 * Renders one offer row: the offer entry with a click handler, followed by a full-width,
 * vertically centred column holding the offer's title block.
 */
package com.teldevo.feature.checkout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.teldevo.feature.checkout.CheckoutContract.CheckoutEvent
import com.teldevo.feature.checkout.CheckoutContract.Offer
import layout.HtgColumn
import layout.HtgRowScope
import layout.LayoutModifier
import app.ui.compose.HtgTheme

internal class OfferRowContent(
    private val offer: Offer,
    private val onEvent: (CheckoutEvent) -> Unit,
) {
    /**
     * Every click sends the same OfferDetailsClick event, with nothing from the offer attached.
     */
    private fun sendOfferClick(onEvent: (CheckoutEvent) -> Unit) {
        onEvent(CheckoutEvent.OfferDetailsClick)
    }
    @Composable
    fun renderOffer(row: HtgRowScope) {
        // The remembered lambda stays the same object until onEvent changes, so recomposition does
        // not hand showOfferEntry a new callback.
        val offerClick = remember(onEvent) { { sendOfferClick(onEvent) } }
        showOfferEntry(offer, onClick = offerClick)
        // fillMaxWidth makes the title column take the row's remaining width, and the horizontal
        // padding insets the text by 16 on each side.
        HtgColumn(
            modifier = LayoutModifier.fillMaxWidth()
                .padding(horizontal = HtgTheme.spacing.small16),
            verticalArrangement = Arrangement.Center,
        ) {
            OfferTitleColumnContent(offer).renderOfferTitle(this)
        }
    }
}
