/*
 * Holds an offer's providers and a map of their prices by provider id, and turns the choice of a
 * provider into a click-out. The base class gets ProviderPriceFeeds over the same childrenData
 * list that providers holds. Prices arrive once onCreate subscribes to offerPriceController.
 * openProvider builds the click-out uri and ClickOutInfo, tracks the click-out, resolves its route
 * and opens that route on the main thread.
 */
package app.offers

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.pricing.OfferPriceFormatter
import app.ui.mapping.OfferPriceLabelFactory
import clickout.ClickOutUriBuilder
import com.teldevo.MainApplication
import com.teldevo.logging.AppErrorCategory
import com.teldevo.shared.common.model.ClickOutInfo
import com.teldevo.shared.common.model.offers.Offer
import com.teldevo.shared.common.model.offers.OfferBookingType
import com.teldevo.shared.common.model.offers.OfferPriceInfo
import com.teldevo.shared.common.model.offers.ProviderOffer
import com.teldevo.shared.common.search.SearchParams
import com.teldevo.shared.common.search.read
import com.teldevo.shared.common.tracking.TrackingScreen
import config.LocalConfig
import detailsdata.ClickOutRouteResolver
import detailsdata.ClickOutTracker
import errors.ErrorReporter
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.rx2.rxSingle
import prices.ProviderPriceFeeds
import tracking.ScreenSource
import tracking.Tracker

/**
 * The providers of an offer with their prices; choosing one clicks out to that provider's page.
 */
class OfferProvidersViewModel(
    activity: AppCompatActivity,
    tracker: Tracker,
    val offer: Offer,
    private val searchParams: SearchParams,
    private val clickOutRouteResolver: ClickOutRouteResolver = ClickOutRouteResolver(tracker),
) : OfferProvidersActivityBase(activity, tracker, ProviderPriceFeeds(offer.childrenData.orEmpty()), OfferPriceLabelFactory(OfferPriceFormatter())) {

    /**
     * A null childrenData gives an empty list, so the screen shows no rows.
     */
    val providers: List<ProviderOffer> = offer.childrenData.orEmpty()

    /**
     * Starts empty, so every price lookup misses until the first map arrives; each new map
     * replaces the previous one whole.
     */
    private val _prices = MutableStateFlow<Map<String, OfferPriceInfo>>(emptyMap())
    val prices: StateFlow<Map<String, OfferPriceInfo>> = _prices

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Providers without an id are not observed; the subscription ends with the lifecycle, and
        // errors go to ErrorReporter.
        offerPriceController.observe(providers.mapNotNull { it.id })
            .compose(bindToLifecycle())
            .subscribe({ _prices.value = it }, { ErrorReporter.report(it, AppErrorCategory) })
    }

    fun openProvider(provider: ProviderOffer, position: Int) {
        val app = MainApplication.instance
        // A provider without a deep link still clicks out, with an empty link in the uri.
        val deepLink = provider.deepLink.orEmpty()
        val uri = ClickOutUriBuilder(app.environmentSettings, LocalConfig().clickOutReference, deepLink, provider.providerName.orEmpty()).build()
        // The arrival and departure in the click-out info come from the search params.
        val dates = read(searchParams)
        val info = ClickOutInfo(
            offer, uri, dates.arrival, dates.departure, provider.deepLink, searchParams, position, provider.providerName, provider,
            ScreenSource.of(TrackingScreen.OFFER_PROVIDERS), "providers", false, OfferBookingType.CLICKOUT, null,
        )
        // The click-out is tracked before its route is resolved, so it is recorded even when
        // resolving fails.
        ClickOutTracker(tracker).trackClickOut(TrackingScreen.OFFER_PROVIDERS, info)
        // Resolving runs as a coroutine wrapped in a Single bound to the lifecycle, and the
        // resulting route opens on the main thread.
        rxSingle { clickOutRouteResolver.resolve(info) }
            .compose(bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ openRoute(it) }, { ErrorReporter.report(it, AppErrorCategory) })
    }
}
