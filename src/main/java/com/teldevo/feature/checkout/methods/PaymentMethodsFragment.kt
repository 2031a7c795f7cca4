/*
 * Shows the checkout's payment options as a scrolling list of radio rows, with the view model
 * built from the shared checkout provider, the app tracker and the saved state. Tapping a row
 * sends ChangeValue with the form's payment field and that option's value. The marked row is the
 * one whose value equals the field's current value, so the mark follows the view model's state
 * rather than the tap itself. Nothing is drawn until the state holds a payment field.
 */
package com.teldevo.feature.checkout.methods

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.teldevo.MainApplication
import com.teldevo.feature.checkout.CheckoutServices
import com.teldevo.feature.shared.base.compose.MviComposeFragment

/** The payment method picker: the checkout's payment options, each group's label above its first option. */
internal class PaymentMethodsFragment : MviComposeFragment<PaymentMethodsViewModel>() {
    override val viewModel: PaymentMethodsViewModel by viewModels {
        viewModelFactory {
            initializer { PaymentMethodsViewModel(CheckoutServices.provider, MainApplication.instance.tracker, createSavedStateHandle()) }
        }
    }

    @Composable
    override fun Content() {
        val state by viewModel.stateFlow.collectAsState()
        // While the state has no payment field the screen stays empty, because the rows need that
        // field both for their events and for the selection mark.
        val field = state.paymentField ?: return
        // Vertical scrolling keeps long option lists reachable.
        Column(Modifier.verticalScroll(rememberScrollState()).padding(16.dp)) {
            // Each entry pairs an option with its group; a label is drawn above an option whenever
            // that option's group is non-null.
            state.paymentOptions.forEach { (option, group) ->
                group?.let { Text(it.label, style = MaterialTheme.typography.titleMedium, modifier = Modifier.padding(top = 16.dp)) }
                // The whole row takes the tap, not just the radio button.
                Row(
                    Modifier.fillMaxWidth().clickable { viewModel.onEvent(PaymentMethodsViewModel.Event.ChangeValue(field, option.value)) },
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // With a null onClick the button only shows the mark, and the mark moves once
                    // the field's value in the state changes.
                    RadioButton(selected = option.value == field.value, onClick = null)
                    Text(option.label)
                }
            }
        }
    }
}
