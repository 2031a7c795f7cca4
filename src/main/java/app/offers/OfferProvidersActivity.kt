/*
 * Shows an offer's providers as a Compose list inside the activity's layout. Each row holds the
 * provider's name, its price once that has loaded, and a button that opens its deal.
 * OpenOfferProvidersRoute puts Args into the intent under ROUTE_ARGS, and the activity reads them
 * back to build OfferProvidersViewModel. The rows follow the view model's prices flow, so each new
 * price map redraws them.
 */
package app.offers

import android.os.Bundle
import android.os.Parcelable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.IntentCompat
import app.ui.compose.AppTheme
import app.ui.offers.OfferPriceState
import base.BaseActivity
import com.teldevo.R
import com.teldevo.shared.common.model.offers.Offer
import com.teldevo.shared.common.search.SearchParams
import kotlinx.parcelize.Parcelize
import route.Route
import routing.ROUTE_ARGS

/** The providers of an offer (OpenOfferProvidersRoute): each one's name and price, and a button to its deal. */
class OfferProvidersActivity : BaseActivity() {

    @Parcelize
    data class Args(val offer: Offer, val searchParams: SearchParams) : Parcelable

    /**
     * Read from the intent again on each access; it is null when the extra is missing.
     */
    private val args get() = IntentCompat.getParcelableExtra(intent, ROUTE_ARGS, Args::class.java)

    override fun getLayoutId() = R.layout.offer_providers_activity

    override fun hasRequiredExtras(savedInstanceState: Bundle?) = args != null

    /**
     * args!! throws when the extra is missing, which is the case in which hasRequiredExtras
     * answers false.
     */
    override fun createViewModel(savedInstanceState: Bundle?) = OfferProvidersViewModel(this, tracker, args!!.offer, args!!.searchParams)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the view model is of any other type, the title and content stay unset.
        val viewModel = viewModel as? OfferProvidersViewModel ?: return
        title = viewModel.offer.generalTitle
        findViewById<ComposeView>(R.id.offer_providers)!!.setContent {
            AppTheme.themeWithSlots {
                val prices by viewModel.prices.collectAsState()
                Column(Modifier.padding(16.dp)) {
                    // position is the provider's index in providers and goes on to openProvider
                    // for the click-out info.
                    viewModel.providers.forEachIndexed { position, provider ->
                        val price = viewModel.offerPriceController.priceState(prices[provider.id])
                        Row(Modifier.padding(vertical = 4.dp)) {
                            // A provider without a name shows an empty label.
                            Text(provider.providerName.orEmpty(), Modifier.padding(end = 8.dp))
                            (price as? OfferPriceState.Loaded)?.let { Text(it.priceString, Modifier.padding(end = 8.dp)) }
                            // Price rows that have not loaded show only the name and the button.
                            Button(onClick = { viewModel.openProvider(provider, position) }) { Text(stringResource(R.string.details_view_deal)) }
                        }
                    }
                }
            }
        }
    }
}

/** Opens the providers of an offer for its search. */
class OpenOfferProvidersRoute(private val args: OfferProvidersActivity.Args) : Route {
    /**
     * Starts the activity with args under ROUTE_ARGS, the same key its args property reads.
     */
    override fun open(activity: androidx.fragment.app.FragmentActivity) {
        activity.startActivity(android.content.Intent(activity, OfferProvidersActivity::class.java).putExtra(ROUTE_ARGS, args))
    }
}
