package detailsdata

import android.net.Uri
import app.checkout.state.ClickIdGenerator
import app.checkout.state.EnvironmentSetup
import app.model.Client
import app.model.HttpCookieMiddlewareUrlFactory
import app.model.UrlString
import app.model.appendCampaign
import com.teldevo.MainApplication
import com.teldevo.R
import com.teldevo.environment.PowerUserIdProvider
import com.teldevo.feature.checkout.CheckoutRouteFactory
import com.teldevo.feature.checkout.CheckoutServices
import com.teldevo.model.facade.checkout.CheckoutOffer
import com.teldevo.model.search.parameter.SearchParameterDescriptor
import com.teldevo.model.search.parameter.SearchParameterType
import com.teldevo.model.search.parameter.SearchParametersImpl
import com.teldevo.shared.common.model.ClickOutInfo
import com.teldevo.shared.common.model.offers.OfferBookingType
import com.teldevo.shared.common.search.SearchFiltersParams
import com.teldevo.shared.common.search.SearchParams
import com.teldevo.shared.common.search.toExportMap
import com.teldevo.shared.common.tracking.TrackingScreen
import com.teldevo.shared.common.tracking.contexts.OfferContext
import com.teldevo.shared.common.tracking.contexts.SearchContext
import com.teldevo.shared.common.model.AnalyticsData
import com.teldevo.shared.navigation.factory.OpenCheckoutRouteFactory
import com.teldevo.ui.screens.inquiry.routes.OpenOnsiteInquiryRoute
import config.LocalConfig
import kotlinx.coroutines.rx2.await
import poweruser.PowerUser
import route.Route
import routes.OpenCustomTabRouteFactory
import tracking.Tracker

/**
 * Where a clickout goes. A clickout of an instant-booking offer (its own booking type unless the
 * clickout names one: an owner inquiry, a provider chosen from the providers) is booked in the app:
 * its checkout starts with a click id of the provider's length and the offer's booking data (the
 * details answer's jmDetails, offer and guests), and the checkout screen opens. An owner inquiry opens
 * the clickout's page on the site. Any other opens the provider's page in the browser, through the
 * backend's cookie middleware and with the app's campaign of the referer.
 */
class ClickOutRouteResolver(
    private val tracker: Tracker,
    private val environment: () -> EnvironmentSetup? = { MainApplication.instance.environment },
) {
    suspend fun resolve(info: ClickOutInfo): Route {
        val setup = checkNotNull(environment()) { "Environment not loaded" }
        return when (info.bookingType ?: info.offer.offerBookingType) {
            OfferBookingType.INSTANT_BOOKING -> checkout(info, setup)
            OfferBookingType.INQUIRY -> OpenOnsiteInquiryRoute(OpenOnsiteInquiryRoute.Args(info))
            else -> provider(info, setup)
        }
    }

    private suspend fun checkout(info: ClickOutInfo, setup: EnvironmentSetup): Route {
        val clickId = ClickIdGenerator(setup.environment.settings.clickIdLengths).generateClickId(info.providerName.orEmpty())
        val params = info.searchParams ?: SearchFiltersParams(emptyMap())
        val details = OfferDetailsWebService { MainApplication.instance.environmentSettings.baseUrl }.getOfferDetails(info.offer.idForDetails, params).await()
        val booking = details.jmDetails
        CheckoutServices.provider.start(
            CheckoutOffer(info.offer.id, details.checkoutOffer, booking?.price, booking?.booking, booking?.terms, details.checkoutGuests, parametersOf(params), booking?.payment),
        )
        val args = OpenCheckoutRouteFactory.Args(
            info.offer.id, clickId, params, OfferContext.create(info.offer, info.position), SearchContext.create(info.searchInfo as? AnalyticsData),
        )
        return CheckoutRouteFactory(CheckoutServices.intentFactory).create(args)
    }

    private fun provider(info: ClickOutInfo, setup: EnvironmentSetup): Route {
        val app = MainApplication.instance
        val powerUserId = PowerUserIdProvider(PowerUser(app.userSession))
        val client = Client(app.getString(R.string.app_name), LocalConfig().clickOutReference, powerUserId)
        val campaignUrl = UrlString(info.uri.toString()).appendCampaign(info.refererType, client)
        val url = HttpCookieMiddlewareUrlFactory(campaignUrl, setup.environment, powerUserId).buildUrl()
        return OpenCustomTabRouteFactory(tracker).create(OpenCustomTabRouteFactory.CustomTabArgs(url.value))
    }

    private fun parametersOf(params: SearchParams) = SearchParametersImpl(
        params.toExportMap().entries.associate { (name, value) -> SearchParameterDescriptor(name, SearchParameterType.SINGLE) to listOf(value) },
    )
}

/** Tracks a clickout: the offer, the provider and where on the screen it was clicked. */
class ClickOutTracker(private val tracker: Tracker) {
    fun trackClickOut(screen: TrackingScreen, info: ClickOutInfo) {
        tracker.screenInteraction(screen).labeledAction("clickout", info.refererType, info.providerName)
            .offerId(info.offer.id)
            .addContext(OfferContext.create(info.offer, info.position))
            .send()
    }
}

/** The backend's offer page for a provider's document, which redirects to the offer for the search. */
object DynamicDeeplinkBuilder {
    fun build(baseUrl: String, documentId: String, searchParams: SearchParams?): String =
        Uri.parse(baseUrl.trimEnd('/') + "/offer/" + Uri.encode(documentId)).buildUpon().apply {
            searchParams?.toExportMap()?.forEach { (name, value) -> appendQueryParameter(name, value) }
        }.build().toString()
}
