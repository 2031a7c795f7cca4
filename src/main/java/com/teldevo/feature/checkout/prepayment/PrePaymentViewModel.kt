/*
 * Backs the step before payment by turning the current checkout into a parcelable State and
 * rebuilding it whenever a loaded checkout arrives. Form edits go back to the checkout through
 * updateCheckout. Pay resolves the transaction with the route arguments and then either navigates,
 * shows an error, or emits a one-off message. Each user step is reported through
 * PrePaymentActions, which is disposed in onCleanup.
 */
package com.teldevo.feature.checkout.prepayment

import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import actions.PrePaymentActions
import checkout.CheckoutProvider
import checkout.CheckoutTransactionResolver
import checkout.formatGuests
import checkout.formatPrice
import checkout.ifInitialized
import checkout.updateCheckout
import com.teldevo.model.checkout.form.CheckoutFormField
import com.teldevo.model.checkout.form.CheckoutFormFieldPaymentOption
import com.teldevo.model.facade.checkout.Checkout
import com.teldevo.shared.common.tracking.TrackingScreen
import events.LiveEvent
import extensions.asReadOnlyFlow
import extensions.toLiveData
import form.isComplete
import form.selectedOption
import formatting.AppDateFormatters
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import navigation.CloseEffect
import session.CheckoutFormUpdate
import session.CheckoutLoaded
import tracking.Tracker
import viewmodel.BaseViewModel
import viewmodel.NavigationEvent
import viewmodel.ViewEvent

class PrePaymentViewModel(
    private val checkoutProvider: CheckoutProvider,
    private var _tracker: Tracker,
    private val checkoutTransactionResolver: CheckoutTransactionResolver,
    private val appDateFormatters: AppDateFormatters,
    savedStateHandle: SavedStateHandle
) : BaseViewModel(savedStateHandle) {

    /**
     * Holds offerId, clickId and params, which are passed unchanged into the transaction request
     * when the user pays.
     */
    private val args = OpenPrePaymentRoute.fromSavedStateHandle(savedStateHandle)

    /**
     * Starts from an all-default State; init replaces it once the checkout is known.
     */
    private val _state: MutableStateFlow<State> = savedStateFlow(MutableStateFlow(State()), "prepayment_view_model_state")
    val state: StateFlow<State> = _state.asReadOnlyFlow()

    private val _messages = LiveEvent<String>()
    val messages: LiveData<String> = _messages.toLiveData()

    override val screenTracking = trackScreen(TrackingScreen.JM_PAYMENT_PREPARE)

    /**
     * Created on first use, with the screen from screenTracking so every reported action is tied
     * to this screen.
     */
    private val checkoutActions by lazy { PrePaymentActions(getEventTracker(), checkoutProvider, screenTracking.screen) }

    init {
        // Closes the screen when the checkout is not initialized, otherwise follows its updates.
        checkoutProvider.ifInitialized({ navigate(CloseEffect()) }) {
            // Seeds the state from the checkout available now, so the screen has data before any
            // update is collected.
            _state.update { createState(checkout) }

            launch {
                // Only CheckoutLoaded updates rebuild the state; all other update types are
                // ignored.
                updates.collect { checkoutUpdate ->
                    if (checkoutUpdate is CheckoutLoaded) {
                        _state.update { createState(checkoutUpdate.checkout) }
                    }
                }
            }
        }
    }

    override val tracker: Tracker get() = _tracker

    override fun onCleanup() {
        checkoutActions.dispose()
    }

    override fun handleEvent(event: ViewEvent) {
        when (event) {
            is PrePaymentEvent.Back -> navigate(CloseEffect())
            is PrePaymentEvent.ChangeValue -> {
                launch {
                    // Reports the selected field before the checkout is changed.
                    checkoutActions.selectField(event.field.fieldName)

                    val checkoutState = checkoutProvider.currentState
                    val update = CheckoutFormUpdate.build {
                        // An empty input is stored as null, so clearing a field unsets it rather
                        // than saving an empty string.
                        setField(event.field.fieldName, event.value.ifEmpty { null })
                    }
                    updateCheckout(checkoutState, update)
                }
            }
            is PrePaymentEvent.Pay -> {
                checkoutActions.pay()

                // Loading is switched on before the request starts, so the screen shows progress
                // while the transaction resolves.
                _state.update { state.value.copy(isLoading = true) }
                launch {
                    when (
                        val result = checkoutTransactionResolver.resolve(
                            CheckoutTransactionResolver.Request(
                                args.offerId,
                                args.clickId,
                                args.params
                            )
                        )
                    ) {
                        is CheckoutTransactionResolver.Result.Success -> {
                            checkoutActions.onSuccess()
                            // Loading is left on here because the screen navigates away.
                            navigate(result.route)
                        }
                        is CheckoutTransactionResolver.Result.Error -> {
                            checkoutActions.onFailure()

                            _state.update { state.value.copy(isLoading = false) }
                            showError(result.error)
                        }
                        is CheckoutTransactionResolver.Result.Message -> {
                            checkoutActions.onMessage()

                            _state.update { state.value.copy(isLoading = false) }
                            // A null message only clears loading and emits nothing.
                            result.message?.let { _messages.value = it }
                        }
                    }
                }
            }
            is BaseViewModel.ViewAction.Close -> checkoutActions.close()
        }
    }

    /**
     * Builds a fresh State, so isLoading falls back to false whenever a loaded checkout arrives.
     * The label joins the formatted price and guests with ", ". For example, a price "X" and
     * guests "2 guests" give "X, 2 guests", and when both are missing the label is just ", ".
     */
    private fun createState(checkout: Checkout): State {
        val fieldsOptions = checkout.form.paymentType?.let { it.selectedOption() }
        val datesGuestsLabel =
            "${checkout.offer.offer?.prices?.current?.let { formatPrice(it, appDateFormatters.dateFormatter) } ?: ""}, " +
                "${checkout.offer.guests?.let { formatGuests(it) } ?: ""}"

        return State(
            datesGuestsLabel = datesGuestsLabel,
            priceLabel = checkout.offer.price?.travelPrice?.price?.label ?: "",
            fields = (fieldsOptions as? CheckoutFormFieldPaymentOption)?.fields ?: emptyList(),
            isButtonEnabled = checkout.form.isComplete()
        )
    }

    companion object

    @Parcelize
    data class State(
        val datesGuestsLabel: String = "",
        val priceLabel: String = "",
        val fields: List<CheckoutFormField> = emptyList(),
        val isButtonEnabled: Boolean = false,
        val isLoading: Boolean = false
    ) : Parcelable

    sealed class PrePaymentEvent : ViewEvent() {
        /**
         * value is the raw text entered for field; an empty string clears the field.
         */
        data class ChangeValue(val field: CheckoutFormField, val value: String) : PrePaymentEvent()
        object Pay : PrePaymentEvent()
        object Back : PrePaymentEvent()
    }
}
