/*
 * Backs the personal details step of checkout. It copies the shared checkout's form into saved,
 * observable state and keeps that state in step with later form updates. View events arrive
 * through handleEvent: field edits are written back to the shared checkout as built form updates,
 * and next, dismiss and close actions are tracked and turned into routes. When the shared checkout
 * is not initialized, the close route passed to ifInitialized is emitted instead.
 */
package com.teldevo.feature.checkout.personal

import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.teldevo.model.checkout.form.CheckoutForm
import com.teldevo.model.checkout.form.CheckoutFormField
import com.teldevo.shared.common.tracking.TrackingScreen
import ef.Tracker
import ja.PersonalDetailsFormHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import la.HolderActivityRoute
import viewmodel.BaseViewModel
import nb.NavigationEventPipeline
import nb.ViewEvent
import nb.createNavigationEventPipeline
import pa.MainViewModel
import pa.ifInitialized
import pa.updateCheckoutForm
import sb.CloseEffect
import kotlinx.coroutines.flow.asStateFlow
import ye.FragmentHolderActivityIntentFactory
import yc.FormUpdateBuilder
import yc.FormUpdated

internal class PersonalDetailsViewModel(
    private val checkoutProvider: MainViewModel,
    _tracker: Tracker,
    private val fragmentHolderActivityIntentFactory: FragmentHolderActivityIntentFactory,
    savedStateHandle: SavedStateHandle
) : BaseViewModel(savedStateHandle) {

    override var tracker: Tracker = _tracker

    /**
     * Stored in the SavedStateHandle under this key, so State must stay Parcelable.
     */
    private val stateFlow = savedStateFlow(
        MutableStateFlow(State()),
        "personal_details_view_model_state"
    )
    val state: StateFlow<State> = stateFlow.asStateFlow()

    override val navigationEvent: NavigationEventPipeline =
        createNavigationEventPipeline(this, TrackingScreen.JM_PERSONAL_DETAILS)
    /**
     * Lazy, so the handler is created on first use; onClear creates it if no tracked event ran
     * first.
     */
    private val formHandler by lazy {
        PersonalDetailsFormHandler(
            coroutineScope(),
            checkoutProvider,
            navigationEvent.events()
        )
    }

    init {
        checkoutProvider.ifInitialized({ emitRoute(CloseEffect()) }) {
            stateFlow.update { it.copy(checkoutForm = checkout.form) }
            launch {
                // Only FormUpdated results change the state; any other result is ignored.
                formUpdates.collect { formUpdateResult ->
                    when (formUpdateResult) {
                        is FormUpdated -> {
                            stateFlow.update { it.copy(checkoutForm = formUpdateResult.checkout.form) }
                        }
                    }
                }
            }
        }
    }

    /**
     * Example: options ["card"] with value null or "" gives true, while no payment field or empty
     * options gives false.
     */
    private fun isPaymentTypeMissing(state: State): Boolean =
        state.checkoutForm?.paymentType?.let { it.options.isNotEmpty() && it.value.isNullOrEmpty() } == true

    override fun onClear() {
        formHandler.clear()
    }

    override fun handleEvent(event: ViewEvent) {
        when (event) {
            is Event.ChangeValue -> {
                formHandler.trackFieldChange(event.field.fieldName)
                launch {
                    val builder = FormUpdateBuilder()
                    // An empty input is stored as null, so clearing a field unsets it rather than
                    // saving an empty string.
                    builder.setField(
                        event.field.fieldName,
                        event.value.ifEmpty { null }
                    )
                    val update = builder.build()
                    // awaitCheckout suspends, so this write runs inside the launched coroutine and
                    // not on the event call itself.
                    checkoutProvider.awaitCheckout().updateCheckoutForm(update)
                }
            }
            is Event.Next -> {
                formHandler.trackNext()
                emitRoute(CloseEffect())
                // Read after the close route is emitted; a payment field with options and no value
                // counts as missing and also opens the holder activity, the payment method picker.
                if (isPaymentTypeMissing(state.value)) {
                    emitRoute(HolderActivityRoute(fragmentHolderActivityIntentFactory))
                }
            }
            is BaseViewModel.ViewAction.Dismiss -> {
                formHandler.trackDismiss()
            }
            is Event.Close -> emitRoute(CloseEffect())
        }
    }

    companion object

    /**
     * A null form means the checkout has not been read yet.
     */
    @Parcelize
    data class State(val checkoutForm: CheckoutForm? = null) : Parcelable

    sealed class Event : ViewEvent() {
        data class ChangeValue(val field: CheckoutFormField, val value: String) : Event()
        object Next : Event()

        object Close : Event()
    }
}
