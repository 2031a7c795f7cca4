/*
 * Checks that a checkout offer source turns an offer's price details and booking cancellation into
 * the price lines, fees, deposits, installments and cancellation info the checkout uses. The price
 * details are built by position, with one base line reused in several slots, so the Total, fee and
 * installment lines are the only ones that differ.
 */
package com.teldevo.feature.checkout

import com.teldevo.model.facade.checkout.CheckoutOffer
import com.teldevo.model.platform.DateYmd
import com.teldevo.model.search.jm.JmContentHtml
import com.teldevo.model.search.jm.details.booking.JmBookingCancellationDetails
import com.teldevo.model.search.jm.details.booking.JmBookingDetails
import com.teldevo.model.search.jm.details.price.JmPrice
import com.teldevo.model.search.jm.details.price.JmPriceDetails
import com.teldevo.model.search.jm.details.price.JmPriceDetailsItem
import com.teldevo.model.search.parameter.EmptySearchParameters
import com.teldevo.shared.common.model.price.CancellationInfo
import com.teldevo.shared.common.model.price.PaymentInstallments
import com.teldevo.shared.common.model.price.PriceInfo
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CheckoutOfferSourceTest {
    /**
     * Builds a EUR price line. Details, when given, are wrapped as HTML content; when absent they
     * stay null.
     */
    private fun line(label: String, price: String, details: String? = null) =
        JmPriceDetailsItem(label, JmPrice(price, null, "EUR"), details?.let(::JmContentHtml))

    @Test
    fun theCheckoutCostsListTheOffersPriceLinesInstallmentsAndFreeCancellation() {
        // Several slots hold this same line, so the price read from any of them is "3 nights" at
        // "€300".
        val base = line("3 nights", "€300")
        val prices = JmPriceDetails(
            true, false, base, base, base, line("Total", "€330"), base, null, null, null, null,
            emptyList(), emptyList(), emptyList(), emptyList(), listOf(line("Service fee", "€30", "<b>Per stay</b>")),
            emptyList(), emptyList(), emptyList(), emptyList(), emptyList(),
            line("Pay now", "€100"), null, line("At the property", "€230"),
        )
        // The cancellation has a date given as year, month and day, no further entries, and an
        // HTML text.
        val cancellation = JmBookingCancellationDetails(DateYmd(2027, 3, 12), emptyList(), JmContentHtml("Free until 12 March"))
        val offer = CheckoutOffer(
            "offer-1", null, prices, JmBookingDetails(false, null, null, cancellation), null, null, EmptySearchParameters, null,
        )

        val costs = CheckoutOfferSource(offer)

        // Details that are null on the price line stay null in the resulting PriceInfo.
        assertEquals(PriceInfo("3 nights", "€300", null), costs.price)
        assertEquals(PriceInfo("Total", "€330", null), costs.travelPrice)
        // The fee's HTML details come through as the raw markup string, not rendered text.
        assertEquals(listOf(PriceInfo("Service fee", "€30", "<b>Per stay</b>")), costs.serviceFees)
        // No deposit lines were given, so the deposits are an empty list, not null.
        assertEquals(emptyList<PriceInfo>(), costs.deposits)
        // The empty middle installment slot stays null between pay now and the amount due at the
        // property.
        assertEquals(
            PaymentInstallments(PriceInfo("Pay now", "€100", null), null, PriceInfo("At the property", "€230", null)),
            costs.paymentInstallments,
        )
        // The DateYmd becomes the same day as a LocalDate, and the HTML cancellation text comes
        // through as a plain string.
        assertEquals(CancellationInfo(LocalDate.of(2027, 3, 12), "Free until 12 March"), costs.cancellationInfo)
    }
}
