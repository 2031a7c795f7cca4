/*
 * Drives the payment screen: it reads the route arguments, builds a persisted state from them
 * through PaymentStateInteractor, and folds each CheckoutUpdate payload into that state through
 * reduce. If the checkout provider is not initialized at construction, the screen closes instead
 * of subscribing. View events become navigation: a completed booking opens confirmation, a failed
 * one is reported, and custom-tab requests open a URL. Helper receives the booking and dismiss
 * callbacks and is closed when the view model is disposed.
 */
package com.teldevo.feature.checkout.payment

import android.net.Uri
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import ce.toOrderOffer
import com.teldevo.shared.common.errors.exceptions.CategorizedException
import com.teldevo.shared.common.tracking.TrackingScreen
import com.teldevo.shared.navigation.factory.OpenConfirmationRouteFactory
import com.teldevo.shared.navigation.factory.OpenCustomTabRouteFactory
import ef.Tracker
import ja.Helper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import viewmodel.BaseViewModel
import nb.ViewEvent
import pa.CheckoutProvider
import pa.ifInitialized
import sb.CloseEffect
import we.errorCategory
import kotlinx.coroutines.flow.asStateFlow
import yc.CheckoutUpdate

class PaymentViewModel(
        private val checkoutProvider: CheckoutProvider,
        _tracker: Tracker,
        private val openCustomTabRouteFactory: OpenCustomTabRouteFactory,
        private val openConfirmationRouteFactory: OpenConfirmationRouteFactory,
        private val paymentStateInteractor: PaymentStateInteractor,
        savedStateHandle: SavedStateHandle
) : BaseViewModel(savedStateHandle) {

    override var tracker: Tracker = _tracker
        private set

    /**
     * Read once at construction and used for the initial state and for the clickId passed to
     * confirmation.
     */
    private val args: OpenPaymentRoute.Args = OpenPaymentRoute.fromSavedStateHandle(savedStateHandle)

    /**
     * The starting value comes from createState(args), and the flow is persisted under
     * BUNDLE_KEY_VIEW_MODEL_STATE.
     */
    private val mutableState =
            MutableStateFlow(paymentStateInteractor.createState(args)).toPersisted(
                    key = BUNDLE_KEY_VIEW_MODEL_STATE
            )

    val state: StateFlow<State> = mutableState.asStateFlow()

    override val screenTracker = createScreenTracker(TrackingScreen.JM_PAYMENT)

    /**
     * Lazy, so Helper is built on first use; if no event ever touched it, the close() call in
     * onDispose builds it only to close it.
     */
    private val helper by lazy { Helper(scope, checkoutProvider, screenTracker.screen) }

    init {
        // When the provider is not initialized, the first lambda closes the screen; otherwise the
        // state is first reduced with the current payload, so it reflects checkout before any
        // update arrives.
        checkoutProvider.ifInitialized({ navigate(CloseEffect()) }) {
            mutableState.update {
                paymentStateInteractor.reduce(it, payload)
            }
            // Keeps the state in sync with checkout updates for the lifetime of the view model
            launch {
                // Events that are not CheckoutUpdate are skipped; each update's payload is reduced
                // into the latest state inside update.
                events.collect { event ->
                    if (event is CheckoutUpdate) {
                        mutableState.update { state ->
                            paymentStateInteractor.reduce(state, event.payload)
                        }
                    }
                }
            }
        }
    }

    override fun handleEvent(event: ViewEvent) {
        // View events other than PaymentEvent and the Dismiss view action are ignored.
        if (event is PaymentEvent || event is BaseViewModel.ViewAction.Dismiss) {
            when (event) {
                is PaymentEvent.DismissEvent -> {
                    navigate(CloseEffect())
                }
                is PaymentEvent.BookingCompletedEvent -> {
                    // Order matters: helper records the completion, this screen closes, then
                    // confirmation opens with the order id, the session offer (null when the
                    // details hold no offer) and the route's clickId.
                    helper.onBookingCompleted(event.orderId)
                    navigate(CloseEffect())
                    navigate(
                            openConfirmationRouteFactory.create(
                                    OpenConfirmationRouteFactory.Arguments(
                                            event.orderId,
                                            checkoutProvider
                                                    .session()
                                                    .order()
                                                    .details()
                                                    .offer()?.toOrderOffer(),
                                            args.clickId,
                                            true
                                    )
                            )
                    )
                }
                is PaymentEvent.BookingFailedEvent -> {
                    // A failure goes to helper and is sent as a checkout-categorized error
                    // carrying the errorId, and then the screen closes without opening
                    // confirmation.
                    helper.onBookingFailed(event.errorId)
                    CategorizedException
                            .errorBuilder(
                                    IllegalStateException(
                                            "Payment was unsuccessful. ErrorId - ${event.errorId}"
                                    )
                            )
                            .subcategory(errorCategory("checkout"))
                            .send()
                    navigate(CloseEffect())
                }
                is PaymentEvent.CreateWindowsEvent -> {
                    // Opens the event URL in a custom tab while this screen stays open; Uri.parse
                    // does not validate, so a malformed string still yields a Uri.
                    navigate(
                            openCustomTabRouteFactory.create(
                                    OpenCustomTabRouteFactory.Args(Uri.parse(event.url))
                            )
                    )
                }
                is BaseViewModel.ViewAction.Dismiss -> {
                    // Unlike DismissEvent, this only notifies helper and does not navigate.
                    helper.onDismiss()
                }
            }
        }
    }

    override fun onDispose() {
        helper.close()
    }

    /**
     * Events handled in handleEvent, where each subtype maps to one branch.
     */
    sealed class PaymentEvent : ViewEvent() {
        data class BookingCompletedEvent(val orderId: String) : PaymentEvent()
        data class BookingFailedEvent(val errorId: String) : PaymentEvent()
        object DismissEvent : PaymentEvent()
        data class CreateWindowsEvent(val url: String) : PaymentEvent()
    }

    /**
     * All fields default to empty strings, so a State is valid before reduce fills it in.
     */
    @Parcelize
    data class State(
            val datesGuestsLabel: String = "",
            val priceLabel: String = "",
            val url: String = "",
            val userAgent: String = "",
            val baseUrl: String = ""
    ) : Parcelable

    companion object {
        private const val BUNDLE_KEY_VIEW_MODEL_STATE = "payment_view_model_state"
    }
}
