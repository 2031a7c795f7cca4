/*
 * Reads the checkout route's saved arguments and folds each loaded checkout into the view model's
 * state. The reduce step takes the previous state and returns a copy in which the offer, personal
 * details, payment, price info, payment timeline, deposits and the enable flags come from the
 * checkout, while every other field keeps its earlier value. The starting state comes from the
 * state getter before any checkout is known.
 */
package com.teldevo.feature.checkout

import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import checkout.formatGuests
import checkout.formatPrice
import com.teldevo.model.checkout.form.CheckoutFormFieldPaymentOption
import com.teldevo.model.facade.checkout.Checkout
import com.teldevo.model.search.details.SearchDetailsOfferSalesArgumentSlot
import com.teldevo.shared.common.search.SearchParams
import com.teldevo.shared.navigation.factory.OpenCheckoutRouteFactory
import com.teldevo.shared.common.model.offers.Discount
import com.teldevo.shared.common.model.offers.Info
import com.teldevo.shared.common.model.offers.OfferPriceInfo
import com.teldevo.shared.common.model.offers.Price
import com.teldevo.shared.common.model.offers.StrikedPrice
import content.format
import form.isComplete
import form.isValid
import form.selectedOption
import prices.priceInfoOf
import routing.readArgs
import java.time.format.DateTimeFormatter
import com.teldevo.model.platform.Image as PlatformImage

/** The checkout screen's route arguments: the offer and click being booked and the search they came from. */
internal class CheckoutRouteArgs(val offerId: String, val clickId: String, val params: SearchParams) {
    companion object {
        /**
         * Reads OpenCheckoutRouteFactory.Args from the saved state and copies its offer id, click
         * id and search params.
         */
        fun fromSavedState(savedStateHandle: SavedStateHandle): CheckoutRouteArgs =
            readArgs<OpenCheckoutRouteFactory.Args>(savedStateHandle).let { CheckoutRouteArgs(it.offerId, it.clickId, it.params) }
    }
}

/**
 * Builds the checkout screen's state from the checkout being booked. Book now needs an available price,
 * valid personal details and a payment method; the method's own fields are typed in on the step Book now opens.
 */
internal class CheckoutStateInteractor(private val dateFormatter: DateTimeFormatter) {

    /**
     * The default state has an empty offer id, which the screen's contract treats as not yet
     * loaded.
     */
    fun getState(): CheckoutViewModel.State = CheckoutViewModel.State()

    fun reduce(state: CheckoutViewModel.State, checkout: Checkout): CheckoutViewModel.State {
        val offer = checkout.offer
        val form = checkout.form
        // The nine personal fields are optional on the form; listOfNotNull drops those the form
        // lacks, so a form with none of them counts as valid, since all on an empty list is true.
        val personalFields = listOfNotNull(form.salutation, form.firstName, form.lastName, form.email, form.phone, form.address, form.zip, form.city, form.country)
        val personalValid = personalFields.all { it.isValid() }
        // A missing selection, or one that is not a payment option, gives null here; that leaves
        // payment invalid, the method name empty and prepayment off.
        val activeType = form.paymentType?.selectedOption() as? CheckoutFormFieldPaymentOption
        // A stay without a price (an offer without dates) can't be booked.
        val isAvailable = offer.price?.isAvailable ?: false
        // isEnabled needs an available price and a form complete without the payment option's own
        // fields, while prepayment is on only when the chosen option has fields; the details title
        // joins first and last name, so "Ana" with no last name gives "Ana".
        return state.copy(
            offer = CheckoutViewModel.Offer(
                id = offer.id,
                title = offer.offer?.title?.unit.orEmpty(),
                dateLabel = offer.offer?.prices?.current?.let { formatPrice(it, dateFormatter) }.orEmpty(),
                personsLabel = offer.guests?.let { formatGuests(it) }.orEmpty(),
                images = offer.offer?.media.orEmpty().filterIsInstance<PlatformImage>(),
                offerTerms = offer.booking?.terms,
                bookingAndPayTerms = offer.terms?.content,
                isAvailable = isAvailable,
            ),
            personalDetails = CheckoutViewModel.PersonalDetails(
                title = listOfNotNull(form.firstName?.value, form.lastName?.value).joinToString(" "),
                description = listOfNotNull(form.email?.value, form.phone?.value).joinToString("\n"),
                isEnabled = true,
                isValid = personalValid,
            ),
            payment = CheckoutViewModel.Payment(
                isEnabled = form.paymentType != null,
                isValid = activeType != null && activeType.fields.all { it.isValid() },
                activeType = activeType,
                allPaymentsIcons = form.paymentType?.options.orEmpty().map { it.label }.toSet(),
            ),
            isEnabled = isAvailable && form.isComplete(withOptionFields = false),
            offerPriceInfo = offer.price?.let { price ->
                val strike = price.strikePrice
                // A null total leaves the price label and currency code in Info null.
                val total = price.travelPrice.price
                // A strike price, when present, supplies the discount and the struck total and
                // sets Info's strike flag; the status is always COMPLETED, and the cancellation
                // and strike details are formatted into the price info.
                priceInfoOf(
                    Price(
                        strike?.discount?.let(::Discount),
                        Info(null, price.travelPrice.label, null, false, null, null, total?.label, null, null, strike != null, null, total?.currencyCode),
                        strike?.totalPrice?.label?.let(::StrikedPrice),
                    ),
                    OfferPriceInfo.DataStatus.COMPLETED, offer.booking?.cancellation?.details?.format(), strike?.details?.format(),
                )
            },
            isPrepaymentEnabled = activeType?.fields?.isNotEmpty() == true,
            isConfirmationEnabled = offer.offer?.isConfirmationModalEnabled == true,
            salesArgument = offer.offer?.salesArguments?.firstOrNull { it.isInSlot(SearchDetailsOfferSalesArgumentSlot.CHECKOUT) },
            paymentTimeline = listOfNotNull<Parcelable>(offer.price?.payNow, offer.price?.payLater, offer.price?.payAtProperty),
            deposits = offer.price?.deposits?.services.orEmpty(),
        )
    }
}
