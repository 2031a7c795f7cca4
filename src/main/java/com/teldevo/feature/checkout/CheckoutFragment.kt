/*
 * Builds the checkout fragment's view model from the app's shared checkout services and draws the
 * Compose screen from the view model's UI state, joined with the provider's started checkout. Each
 * screen event becomes a view-model event, with the discount flag taken from the current price
 * info. Messages the view model posts appear as long toasts. Two route factories sit alongside it:
 * one opens this fragment in the fragment holder, and the other lists an offer's costs in a plain
 * dialog, one line per present price followed by the cancellation details.
 */
package com.teldevo.feature.checkout

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.fragment.app.viewModels
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.teldevo.MainApplication
import com.teldevo.R
import com.teldevo.feature.shared.base.compose.MviComposeFragment
import com.teldevo.shared.common.costs.CostItemConverterSource
import com.teldevo.shared.common.model.price.PriceInfo
import com.teldevo.shared.navigation.factory.OpenCheckoutRouteFactory
import com.teldevo.shared.navigation.factory.OpenCostsRouteFactory
import com.teldevo.ui.screens.gallery.overview.OpenGalleryOverviewRouteFactory
import fragmentholder.FragmentHolderActivityIntentFactory
import route.Route
import routes.OpenCustomTabRouteFactory

/** The checkout screen: the offer being booked, its costs, the personal details and payment steps, and Book. */
internal class CheckoutFragment : MviComposeFragment<CheckoutViewModel>() {
    /**
     * The view model is made lazily by the fragment's viewModels store, so it survives
     * configuration changes; createSavedStateHandle inside the initializer hands it the fragment's
     * saved state.
     */
    override val viewModel: CheckoutViewModel by viewModels {
        viewModelFactory {
            initializer {
                val app = MainApplication.instance
                CheckoutViewModel(
                    app.tracker, CheckoutServices.provider, CheckoutServices.intentFactory,
                    OpenGalleryOverviewRouteFactory(CheckoutServices.intentFactory), OpenCustomTabRouteFactory(app.tracker),
                    CostsRouteFactory, CheckoutStateInteractor(CheckoutServices.dateFormatter), CheckoutServices.transactionResolver(),
                    app.abTestsManager, createSavedStateHandle(),
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with the view's lifecycle owner stops the toasts once the view is destroyed,
        // even while the fragment itself lives on.
        viewModel.messages.observe(viewLifecycleOwner) { Toast.makeText(requireContext(), it, Toast.LENGTH_LONG).show() }
    }

    @Composable
    override fun Content() {
        val state by viewModel.uiState.collectAsState()
        // A fresh screen state is built on each recomposition; the discount flag is true when the
        // price info has a discount tooltip, so a shown price tap then toggles the tooltip instead
        // of opening the price details.
        showCheckoutScreen(CheckoutScreenState(state, CheckoutServices.provider.started)) { viewModel.onEvent(it.toViewEvent(state.offerPriceInfo?.discountTooltip != null)) }
    }
}

/** Opens the checkout of an offer in the fragment holder. */
class CheckoutRouteFactory(private val intentFactory: FragmentHolderActivityIntentFactory) : OpenCheckoutRouteFactory {
    /**
     * The given args travel with the intent as the fragment's route arguments.
     */
    override fun create(args: Parcelable): Route = Route { activity ->
        activity.startActivity(intentFactory.create(activity, CheckoutFragment::class, args))
    }
}

/** Shows an offer's costs: its price lines, instalments and cancellation terms. */
internal object CostsRouteFactory : OpenCostsRouteFactory {
    override fun create(args: Parcelable): Route = Route { activity ->
        val costs = (args as OpenCostsRouteFactory.Arguments).source
        AlertDialog.Builder(activity)
            .setTitle(R.string.app_booking_offer_costs_and_cancellation_cta)
            .setMessage(costs.lines(args.arePaymentInstallmentsShown).joinToString("\n"))
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    private fun CostItemConverterSource.lines(withInstallments: Boolean): List<String> {
        // Instalments are listed only when asked for and present, in the order now, later, at
        // property.
        val installments = paymentInstallments?.takeIf { withInstallments }?.let { listOf(it.now, it.later, it.atProperty) }.orEmpty()
        // Sets the dialog's line order: the price and travel price first, then fees, services and
        // deposits, then the payment fee, and the instalments last.
        val prices = listOf(price, travelPrice) + serviceFees + bookedServices + includedServices + includedFees +
            feesOnArrival + specialFeesOnArrival + deposits + listOf(paymentFee) + installments
        // Missing prices are dropped here, and the cancellation details, when given, form the last
        // line.
        return prices.filterNotNull().map(PriceInfo::line) + listOfNotNull(cancellationInfo?.details)
    }
}

/**
 * Joins whichever of label and price are present, so label "Total" with price "€100" gives "Total:
 * €100", a label alone gives just "Total", and neither gives an empty line.
 */
private fun PriceInfo.line(): String = listOfNotNull(label, price).joinToString(": ")
