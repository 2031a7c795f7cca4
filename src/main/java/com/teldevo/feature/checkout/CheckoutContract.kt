package com.teldevo.feature.checkout

import androidx.compose.runtime.Immutable
import app.booking.BookingItem
import app.model.Paragraph
import app.model.ParagraphPart
import app.model.ParagraphPartKey
import com.teldevo.model.facade.checkout.Checkout
import com.teldevo.model.platform.UrlString
import com.teldevo.model.search.jm.details.price.JmPriceDetailsItem
import com.teldevo.model.search.jm.details.terms.JmTermsContent
import com.teldevo.shared.common.model.offers.OfferPriceInfo
import content.format
import price.HtgTimelinePriceState
import viewmodel.ViewEvent
import app.model.UrlString as AppUrlString

/**
 * The checkout screen's contract. Its state reads the view model's [CheckoutViewModel.State] (the
 * fuller shape, which the screen joins), and each screen event stands for one view-model event.
 */
object CheckoutContract {

    sealed class CheckoutEvent {
        object Back : CheckoutEvent()
        object Book : CheckoutEvent()
        data class OfferPriceClick(val isShown: Boolean) : CheckoutEvent()
        data class PaymentMethodClick(val isCta: Boolean) : CheckoutEvent()
        data class PersonalDetailsClick(val isCta: Boolean) : CheckoutEvent()
        data class EditPersonalDetails(val isCta: Boolean) : CheckoutEvent()
        data class BookingItemClick(val status: String) : CheckoutEvent()
        data class StatusViewAction(val action: Any?) : CheckoutEvent()
        data class Link(val url: AppUrlString) : CheckoutEvent()
        data class DismissTooltip(val isShown: Boolean) : CheckoutEvent()
        object CostsCancellationClick : CheckoutEvent()
        object OfferDetailsClick : CheckoutEvent()

        /** The view model's event for this screen event: an offer with a discount shows its tooltip on a price tap, any other opens its costs. */
        internal fun toViewEvent(hasDiscount: Boolean): ViewEvent = when (this) {
            Back, is StatusViewAction -> CheckoutViewModel.Event.BackClick
            Book -> CheckoutViewModel.Event.ConfirmClick
            is OfferPriceClick -> if (isShown && !hasDiscount) CheckoutViewModel.Event.PriceDetailsClick else CheckoutViewModel.Event.DiscountInfoStateChange(isShown)
            is DismissTooltip -> CheckoutViewModel.Event.DiscountInfoStateChange(isShown)
            is PaymentMethodClick -> CheckoutViewModel.Event.PaymentMethodsClick(isCta)
            is PersonalDetailsClick -> CheckoutViewModel.Event.PersonalDetailsClick(isCta)
            is EditPersonalDetails -> CheckoutViewModel.Event.PersonalDetailsClick(isCta)
            is BookingItemClick -> CheckoutViewModel.Event.CheckoutMessageView(status)
            is Link -> CheckoutViewModel.Event.BookAndPayTermsLinksClick(UrlString(url.value))
            CostsCancellationClick -> CheckoutViewModel.Event.PriceDetailsClick
            OfferDetailsClick -> CheckoutViewModel.Event.ImagesClick
        }
    }

    /**
     * The screen's view of the view model's state; the binding-inquiry flag and notice come from the
     * checkout itself, the booking status line from the offer's sales argument.
     */
    @Immutable
    class CheckoutState internal constructor(private val state: CheckoutViewModel.State, checkout: Checkout?) {
        val content = Content(state.offer)
        val footer = Footer(checkout?.offer?.booking?.paymentDetails?.format(), checkout?.offer?.booking?.isBindingInquiry == true)
        val bookingItem: BookingItem? = state.salesArgument?.let { BookingItem(it.type.name, it.icon, it.paragraph?.toRichText()) }
        val showDiscount: Boolean get() = state.showDiscountInfo
        val offerPriceInfo: OfferPriceInfo? get() = state.offerPriceInfo
        val isEnabled: Boolean get() = state.isEnabled
        val isLoading: Boolean get() = state.isLoading
        val offer = OfferState(state.offer)
        val personalDetails = PersonalDetailsState(state.personalDetails)
        val payment = PaymentState(state.payment)
    }

    /** The offer's content: loaded once the view model has the checkout's offer. */
    class Content internal constructor(offer: CheckoutViewModel.Offer) {
        val id: String = offer.id
        val isLoaded: Boolean = offer.id.isNotEmpty()
        val isLoading: Boolean = !isLoaded
        val title: String? = offer.offerTerms
        val terms: JmTermsContent? = offer.bookingAndPayTerms
    }

    class Footer(val notice: String?, val isInquiry: Boolean)

    class OfferState internal constructor(offer: CheckoutViewModel.Offer) {
        val images: List<Image> = offer.images.map { Image(it.medium) }

        class Image(val url: UrlString)
    }

    class PersonalDetailsState internal constructor(details: CheckoutViewModel.PersonalDetails) {
        val hasDetails: Boolean = details.isValid
        val isEnabled: Boolean = details.isEnabled
        val title: String = details.title
        val description: String = details.description
    }

    class PaymentState internal constructor(payment: CheckoutViewModel.Payment) {
        val hasPaymentMethod: Boolean = payment.activeType != null
        val isEnabled: Boolean = payment.isEnabled
        val paymentMethodName: String = payment.activeType?.label.orEmpty()
        val paymentMethods: List<String> = payment.allPaymentsIcons.toList()
    }
}

/** What the checkout screen draws: its state and the offer's price timeline. */
class CheckoutScreenState(val state: CheckoutContract.CheckoutState, val priceState: HtgTimelinePriceState) {
    internal constructor(state: CheckoutViewModel.State, checkout: Checkout?) : this(
        CheckoutContract.CheckoutState(state, checkout),
        HtgTimelinePriceState(
            checkout?.offer?.price?.travelPrice?.let { it.label to it.price?.label.orEmpty() },
            state.paymentTimeline.filterIsInstance<JmPriceDetailsItem>().map { HtgTimelinePriceState.Item(it.label, it.price?.label) },
        ),
    )
}

/** The sales argument's text as the status line draws it. */
private fun com.teldevo.model.platform.Paragraph.toRichText() =
    Paragraph(template, parts.map { ParagraphPart(ParagraphPartKey(it.key), it.text, it.type, it.link?.let { link -> AppUrlString(link.value) }) })
