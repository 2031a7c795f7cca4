/*
 * Hosts the pre-payment step. Its view model gets the checkout provider, the tracker, a
 * transaction resolver and date formatters built from the environment settings. The Compose
 * content renders the view model's state and sends field edits and Pay as events. One-off text
 * messages come through a separate LiveData and are shown as toasts.
 */
package com.teldevo.feature.checkout.prepayment

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import appsettings.AppDateFormatters
import com.teldevo.MainApplication
import com.teldevo.R
import com.teldevo.feature.checkout.CheckoutFormFields
import com.teldevo.feature.checkout.CheckoutServices
import com.teldevo.feature.shared.base.compose.MviComposeFragment

/** The step before paying: the stay, the price, the chosen payment method's own fields and Pay. */
class PrePaymentFragment : MviComposeFragment<PrePaymentViewModel>() {
    override val viewModel: PrePaymentViewModel by viewModels {
        viewModelFactory {
            initializer {
                // MainApplication.instance is read inside the initializer, so the view model is
                // built only when it is first accessed.
                val app = MainApplication.instance
                PrePaymentViewModel(
                    CheckoutServices.provider, app.tracker, CheckoutServices.checkoutTransactionResolver(),
                    AppDateFormatters(app.environmentSettings), createSavedStateHandle(),
                )
            }
        }
    }

    /**
     * Messages are observed here rather than in Content, because a toast needs the fragment's
     * context.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is bound to the view's lifecycle, so it is removed when the view is
        // destroyed and added again for a new view. Each message shows one long toast.
        viewModel.messages.observe(viewLifecycleOwner) { Toast.makeText(requireContext(), it, Toast.LENGTH_LONG).show() }
    }

    @Composable
    override fun Content() {
        // Every new state recomposes the labels, the fields and the button.
        val state by viewModel.state.collectAsState()
        Column(Modifier.padding(16.dp)) {
            Text(state.datesGuestsLabel)
            Text(state.priceLabel)
            // Each edit goes to the view model as a ChangeValue event for that field and its new
            // value.
            CheckoutFormFields(state.fields) { field, value -> viewModel.onEvent(PrePaymentViewModel.PrePaymentEvent.ChangeValue(field, value)) }
            // While loading, the spinner is shown and the button below is disabled. This keeps Pay
            // from being sent again during a pending request.
            if (state.isLoading) CircularProgressIndicator()
            Button(
                onClick = { viewModel.onEvent(PrePaymentViewModel.PrePaymentEvent.Pay) },
                enabled = state.isButtonEnabled && !state.isLoading,
                modifier = Modifier.fillMaxWidth(),
            ) { Text(stringResource(R.string.app_jm_payment_selection_book)) }
        }
    }
}
