/*
 * Shows the checkout form's personal fields and reports each edit to the view model as a
 * ChangeValue event. Next is checked on the client first. The Next event is sent only when every
 * present field passes isValid. Otherwise the screen switches on error display and stays on the
 * form.
 */
package com.teldevo.feature.checkout.personal

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.teldevo.MainApplication
import com.teldevo.R
import com.teldevo.feature.checkout.CheckoutFormFields
import com.teldevo.feature.checkout.CheckoutServices
import com.teldevo.feature.shared.base.compose.MviComposeFragment
import form.isValid

/** The personal details step of the checkout: the form's personal fields and Next, which only valid details pass. */
internal class PersonalDetailsFragment : MviComposeFragment<PersonalDetailsViewModel>() {
    /**
     * The view model is created lazily by the fragment's factory, with a SavedStateHandle taken
     * from the fragment's creation extras, so its saved state survives process recreation.
     */
    override val viewModel: PersonalDetailsViewModel by viewModels {
        viewModelFactory {
            initializer {
                PersonalDetailsViewModel(CheckoutServices.provider, MainApplication.instance.tracker, CheckoutServices.intentFactory, createSavedStateHandle())
            }
        }
    }

    @Composable
    override fun Content() {
        val state by viewModel.state.collectAsState()
        // Nothing is drawn until the view model's state holds a checkout form.
        val form = state.checkoutForm ?: return
        // The flag is saved, so shown errors stay visible across recreation. Nothing shown here
        // sets it back to false.
        var showErrors by rememberSaveable { mutableStateOf(false) }
        // listOfNotNull drops the fields this form lacks. The list order is the order on screen,
        // and only the fields kept here are validated on Next.
        val fields = listOfNotNull(form.salutation, form.firstName, form.lastName, form.email, form.phone, form.address, form.zip, form.city, form.country)
        Column(Modifier.verticalScroll(rememberScrollState()).padding(16.dp)) {
            CheckoutFormFields(fields, showErrors) { field, value -> viewModel.onEvent(PersonalDetailsViewModel.Event.ChangeValue(field, value)) }
            // Validation runs on click against the fields from the latest composition. A single
            // invalid field turns on errors for all the fields.
            Button(
                onClick = { if (fields.all { it.isValid() }) viewModel.onEvent(PersonalDetailsViewModel.Event.Next) else showErrors = true },
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text(stringResource(R.string.app_checkout_next))
            }
        }
    }
}
