/*
 * Drives the checkout screen for choosing a payment method. It builds a saveable State of payment
 * options from the provider's current checkout, and rebuilds it whenever a CheckoutChanged event
 * arrives. If the provider has no checkout, the screen closes at once. Choosing an option writes
 * the value into the checkout form through the current session and then closes the screen. Reset
 * closes the screen without writing anything.
 */
package com.teldevo.feature.checkout.methods

import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.teldevo.model.checkout.form.CheckoutFormField
import com.teldevo.model.checkout.form.CheckoutFormFieldPaymentOption
import com.teldevo.model.checkout.form.CheckoutFormFieldPaymentOptionGroup
import com.teldevo.model.facade.checkout.Checkout
import com.teldevo.shared.common.tracking.TrackingScreen
import ef.Tracker
import ja.Interactor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import nb.BaseViewModel
import nb.ViewEvent
import pa.CheckoutProvider
import pa.ifInitialized
import pa.updateForm
import sb.CloseEffect
import kotlinx.coroutines.flow.asStateFlow
import yc.CheckoutChanged
import yc.FormValuesBuilder

internal class PaymentMethodsViewModel(
    private val checkoutProvider: CheckoutProvider,
    _tracker: Tracker,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel(savedStateHandle) {

    companion object {}

    override val tracker: Tracker = _tracker

    /**
     * Stored under a fixed key, which is why State and PaymentOption are Parcelable.
     */
    private val state = MutableStateFlow(
        State()
    ).saveable("payments_methods_view_model_state")

    val stateFlow = state.asStateFlow()

    override val tracking = TrackingScreen.JM_PAYMENT_SELECTION.toTracking()
    /**
     * Lazy, so the Interactor and its reading of trackingContext happen only on first use;
     * onCleared forces creation even if nothing was selected.
     */
    private val interactor = lazy {
        Interactor(trackingContext, checkoutProvider, tracking.screen)
    }

    init {
        checkoutProvider.ifInitialized(
            onEmpty = { emitEffect(CloseEffect()) }
        ) {
            // Seeds the state from the checkout known now, then follows later CheckoutChanged
            // events; other events are ignored.
            state.update { buildState(checkout) }
            launch {
                events.collect { event ->
                    if (event is CheckoutChanged) {
                        state.update { buildState(event.checkout) }
                    }
                }
            }
        }
    }

    override fun onCleared() {
        interactor.value.onScreenClosed()
    }

    override fun handleEvent(event: ViewEvent) {
        when (event) {
            is Event.ChangeValue -> {
                // Order matters: tracking records the selection first, the form update follows,
                // and only then does the screen close.
                launch {
                    interactor.value.onOptionSelected(event.value)
                    val checkout = checkoutProvider.currentSession()
                    // An empty value clears the field
                    val fieldValue = FormValuesBuilder().apply {
                        put(event.field.fieldName, event.value.takeIf { it.isNotEmpty() })
                    }.build()
                    checkout.updateForm(fieldValue)

                    emitEffect(CloseEffect())
                }
            }
            is ViewAction.BackPressed -> interactor.value.onBackPressed()
            is Event.Reset -> {
                emitEffect(CloseEffect())
            }
            else -> {}
        }
    }

    private fun buildState(checkout: Checkout): State {
        val paymentField = checkout.form.paymentType
        // Requires every option of the payment field to be a CheckoutFormFieldPaymentOption; a
        // missing field or missing options give an empty list.
        val specialPaymentMethods = checkout.form.paymentType?.options?.map {
            it as CheckoutFormFieldPaymentOption
        }.orEmpty()
        // A group is shown only on the first option that belongs to it
        val paymentOptions = ArrayList<PaymentOption>()
        for (option in specialPaymentMethods) {
            // Example: options A and B in group G, then C with no group, give A with G, B with
            // null and C with null. Groups match by label, so two groups with equal labels count
            // as one.
            val groupToShow = option.group?.takeIf { group ->
                paymentOptions.none {
                    it.group?.label == group.label
                }
            }
            paymentOptions.add(
                PaymentOption(
                    option = option,
                    group = groupToShow
                )
            )
        }
        return State(
            paymentField = paymentField,
            paymentOptions = paymentOptions
        )
    }


    sealed class Event : ViewEvent() {
        /**
         * An empty value is written as null, which clears the field.
         */
        data class ChangeValue(val field: CheckoutFormField, val value: String) : Event()
        object Reset : Event()
    }

    @Parcelize
    data class PaymentOption(
        val option: CheckoutFormFieldPaymentOption,
        val group: CheckoutFormFieldPaymentOptionGroup?
    ) : Parcelable

    @Parcelize
    data class State(
        val paymentField: CheckoutFormField? = null,
        val paymentOptions: List<PaymentOption> = listOf()
    ) : Parcelable
}
