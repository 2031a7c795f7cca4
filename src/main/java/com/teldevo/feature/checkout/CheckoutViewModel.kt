/*
 * Drives the checkout screen. It keeps a parcelable State that CheckoutStateInteractor first
 * builds and then re-reduces from each checkout the provider reports. It turns view events into
 * analytics calls and navigation effects. Start-up work runs only inside
 * checkoutProvider.ifInitialized, whose first lambda closes the screen. All user input enters
 * through handleEvent, which drops every event while isLoading is set. Confirming either hands off
 * to prepayment or resolves a transaction in a coroutine, and isLoading blocks further input until
 * that transaction finishes.
 */
package com.teldevo.feature.checkout

import abtest.AbTestFlag
import abtest.AbTestsManager
import analytics.CheckoutAnalytics
import android.os.Parcelable
import androidx.compose.runtime.Stable
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import viewmodel.BaseViewModel
import base.ViewEvent
import base.createTrackingContext
import com.teldevo.feature.checkout.prepayment.OpenPrePaymentRoute
import com.teldevo.model.checkout.form.CheckoutFormFieldPaymentOption
import com.teldevo.model.platform.UrlString
import com.teldevo.model.search.details.SearchDetailsOfferSalesArgument
import com.teldevo.model.search.jm.details.terms.JmTermsContent
import com.teldevo.shared.common.model.Image
import com.teldevo.shared.common.model.offers.OfferBuilder
import com.teldevo.shared.common.model.offers.OfferPriceInfo
import com.teldevo.shared.common.tracking.TrackingScreen
import com.teldevo.shared.navigation.factory.OpenCostsRouteFactory
import com.teldevo.shared.navigation.factory.OpenCustomTabRouteFactory
import com.teldevo.shared.navigation.factory.OpenGalleryOverviewFactory
import effect.CloseEffect
import intent.FragmentHolderActivityIntentFactory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import mapper.toSharedImage
import mapper.toUri
import message.MessageSource
import paymentmethods.OpenPaymentMethodsRoute
import personaldetails.OpenPersonalDetailsRoute
import provider.CheckoutProvider
import provider.TransactionResolver
import provider.TransactionResolver.TransactionRequest
import provider.TransactionResolver.TransactionResult
import provider.ifInitialized
import providerstate.ProviderUpdate
import tracking.Tracker
import util.asReadOnly
import util.toLiveData
import com.teldevo.model.platform.Image as PlatformImage

internal class CheckoutViewModel(
    private var _tracker: Tracker,
    private val checkoutProvider: CheckoutProvider,
    private val fragmentHolderActivityIntentFactory: FragmentHolderActivityIntentFactory,
    private val openGalleryOverviewFactory: OpenGalleryOverviewFactory,
    private val openCustomTabRouteFactory: OpenCustomTabRouteFactory,
    private val openCostsRouteFactory: OpenCostsRouteFactory,
    private val checkoutStateInteractor: CheckoutStateInteractor,
    private val checkoutTransactionResolver: TransactionResolver,
    private val abTestsManager: AbTestsManager,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel(savedStateHandle) {

    override val tracker: Tracker
        get() = _tracker

    /**
     * Route arguments restored from the saved state; offerId, clickId and params feed both the
     * prepayment route and the transaction request.
     */
    private val args = CheckoutRouteArgs.fromSavedState(savedStateHandle)

    /**
     * The initial value comes from checkoutStateInteractor.getState() and is wrapped by
     * saveInState under SAVED_STATE_KEY. Because of this wrapping, State and every nested type
     * must stay Parcelable.
     */
    private val stateFlow =
        saveInState(
            MutableStateFlow(checkoutStateInteractor.getState()),
            SAVED_STATE_KEY,
        )
    val uiState = stateFlow.asReadOnly()

    /**
     * One-off texts from TransactionResult.Message are pushed here and exposed to the view through
     * messages.
     */
    private val messageSource = MessageSource()
    val messages: LiveData<String> = messageSource.toLiveData()

    override val trackingContext = createTrackingContext(TrackingScreen.JM_BOOKING)
    /**
     * Built lazily on the first tracking call, with the checkout provider and the screen taken
     * from trackingContext.
     */
    private val analytics by lazy { CheckoutAnalytics(trackingHelper, checkoutProvider, trackingContext.screen) }

    init {
        // If the provider is not initialized, the fallback lambda posts CloseEffect. Otherwise the
        // block reduces the provider's current checkout into the state, so the view does not show
        // only the defaults.
        checkoutProvider.ifInitialized({ postEvent(CloseEffect()) }) {
            stateFlow.update { state ->
                checkoutStateInteractor.reduce(state, checkout)
            }

            launch {
                // Keeps the state in step with later provider changes. Each ProviderUpdate event
                // is folded in through the same reduce call, and all other events are ignored
                // here.
                events.collect { event ->
                    if (event is ProviderUpdate) {
                        stateFlow.update { state ->
                            checkoutStateInteractor.reduce(state, event.checkout)
                        }
                    }
                }
            }

            launch {
                abTestsManager.isEnabled(AbTestFlag.PRICE_OVERVIEW_IN_CHECKOUT_ENABLED)
            }
        }
    }

    /**
     * Has two outcomes. When prepayment is enabled, it only navigates to the prepayment route.
     * Otherwise it resolves the transaction here, with isLoading raised for the whole request.
     */
    private fun startBooking() {
        analytics.trackConfirmClick()

        if (uiState.value.isPrepaymentEnabled) {
            val openArgs = OpenPrePaymentRoute.Args(
                args.offerId,
                args.clickId,
                args.params,
            )
            postEvent(OpenPrePaymentRoute(openArgs, fragmentHolderActivityIntentFactory))
        } else {
            launch {
                // A local helper so that every result branch toggles the same flag with an atomic
                // update on the flow.
                fun updateLoading(isLoading: Boolean) {
                    stateFlow.update { state -> state.copy(isLoading = isLoading) }
                }

                // While this flag is true, handleEvent returns early. For example, a second
                // ConfirmClick during the request is dropped, so no second transaction is started.
                updateLoading(isLoading = true)

                when (
                    val resolveResult = checkoutTransactionResolver.resolve(
                        TransactionRequest(
                            offerId = args.offerId,
                            clickId = args.clickId,
                            params = args.params,
                        ),
                    )
                ) {
                    is TransactionResult.Success -> {
                        analytics.trackSuccess()
                        // On success, isLoading is never reset. The screen is closed first, and
                        // then the returned route is posted.
                        postEvent(CloseEffect())
                        postEvent(resolveResult.route)
                    }

                    is TransactionResult.Failure -> {
                        analytics.trackFailure()
                        // Loading is cleared before the error is handed to handleCheckoutError, so
                        // the user can retry.
                        updateLoading(isLoading = false)
                        handleCheckoutError(resolveResult.error)
                    }

                    is TransactionResult.Message -> {
                        analytics.trackMessage()
                        updateLoading(isLoading = false)
                        // A null message only clears loading and shows nothing.
                        resolveResult.message?.let { messageSource.setValue(it) }
                    }
                }
            }
        }
    }

    /**
     * Takes the offer from the provider's current session rather than from uiState, so the costs
     * screen sees the session data.
     */
    private fun openCosts() {
        analytics.trackOpenCosts()
        postEvent(
            openCostsRouteFactory.create(
                OpenCostsRouteFactory.Arguments(
                    CheckoutOfferSource(
                        checkoutProvider.currentSession().details.offer,
                    ),
                    true,
                ),
            ),
        )
    }

    private fun openGallery() {
        analytics.trackOpenGallery()
        val offer = uiState.value.offer
        val images: List<Image> = offer.images.map { it.toSharedImage() }
        // The gallery needs only an id and images, so the builder creates a minimal offer holding
        // just those two fields from the UI offer.
        val baseOffer = OfferBuilder()
            .id(offer.id)
            .images(images)
            .create()

        postEvent(
            openGalleryOverviewFactory.create(
                OpenGalleryOverviewFactory.Arguments(
                    baseOffer,
                ),
            ),
        )
    }

    /**
     * isCta is passed only to analytics, so every click source opens the same route.
     */
    private fun openPaymentMethods(event: Event.PaymentMethodsClick) {
        analytics.trackPaymentMethods(event.isCta)
        postEvent(OpenPaymentMethodsRoute(fragmentHolderActivityIntentFactory))
    }

    private fun openPersonalDetails(event: Event.PersonalDetailsClick) {
        analytics.trackPersonalDetails(event.isCta)
        postEvent(OpenPersonalDetailsRoute(fragmentHolderActivityIntentFactory))
    }

    override fun onScreenClosed() {
        analytics.trackScreenClosed()
    }

    /**
     * Every case below, including BackClick and ViewAction.Back, is skipped while a booking
     * request is loading.
     */
    override fun handleEvent(event: ViewEvent) {
        if (uiState.value.isLoading) return

        when (event) {
            is Event.ConfirmClick -> startBooking()
            is Event.PriceDetailsClick -> openCosts()
            is Event.ImagesClick -> openGallery()
            is Event.PaymentMethodsClick -> openPaymentMethods(event)
            is Event.PersonalDetailsClick -> openPersonalDetails(event)
            is Event.BackClick -> postEvent(CloseEffect())
            is Event.CheckoutMessageView -> analytics.trackCheckoutMessageView(event.type)
            is Event.BookAndPayTermsLinksClick -> {
                analytics.trackTermsLinkClick()
                // Converts the clicked terms URL into a Uri and opens it through the custom tab
                // route.
                postEvent(
                    openCustomTabRouteFactory
                        .create(
                            OpenCustomTabRouteFactory.Args(
                                event.url.toUri(),
                            ),
                        ),
                )
            }

            is Event.DiscountInfoStateChange -> {
                // Tracking fires only when the info is shown, but the state records both showing
                // and hiding.
                if (event.isShown) {
                    analytics.trackDiscountInfoShown()
                }
                stateFlow.update { state -> state.copy(showDiscountInfo = event.isShown) }
            }

            is BaseViewModel.ViewAction.Back -> analytics.trackBack()
        }
    }

    /**
     * The screen's view events, dispatched in handleEvent. PaymentMethodsClick and
     * PersonalDetailsClick override toString, so their logged form is the fixed text written
     * there.
     */
    sealed class Event : ViewEvent() {
        object ConfirmClick : Event()
        data class BookAndPayTermsLinksClick(val url: UrlString) : Event()
        data class CheckoutMessageView(val type: String) : Event()
        object BackClick : Event()
        object PriceDetailsClick : Event()
        data class DiscountInfoStateChange(val isShown: Boolean) : Event()
        object ImagesClick : Event()
        data class PaymentMethodsClick(val isCta: Boolean) : Event() {
            override fun toString() = "PaymentMethodsCLick(isCta=$isCta)"
        }

        data class PersonalDetailsClick(val isCta: Boolean) : Event() {
            override fun toString() = "PersonalDetailsCLick(isCta=$isCta)"
        }
    }

    /**
     * The screen's whole UI model. The defaults describe a disabled, empty checkout until the
     * interactor reduces real data into it. copy is used for the local flags isLoading and
     * showDiscountInfo.
     */
    @Stable
    @Parcelize
    data class State(
        val offer: Offer = Offer(),
        val personalDetails: PersonalDetails = PersonalDetails(),
        val payment: Payment = Payment(),
        val isEnabled: Boolean = false,
        val offerPriceInfo: OfferPriceInfo? = null,
        val isPrepaymentEnabled: Boolean = false,
        val isConfirmationEnabled: Boolean = false,
        val isLoading: Boolean = false,
        val salesArgument: SearchDetailsOfferSalesArgument? = null,
        val showDiscountInfo: Boolean = false,
        var paymentTimeline: List<Parcelable> = emptyList(),
        var deposits: List<Parcelable> = emptyList(),
    ) : Parcelable

    /**
     * Offer data shown on the screen. id and images are also reused to build the gallery offer,
     * and isAvailable defaults to true.
     */
    @Parcelize
    data class Offer(
        val id: String = "",
        val title: String = "",
        val dateLabel: String = "",
        val personsLabel: String = "",
        val images: List<PlatformImage> = emptyList(),
        val offerTerms: String? = null,
        val bookingAndPayTerms: JmTermsContent? = null,
        val isAvailable: Boolean = true,
    ) : Parcelable

    /**
     * Personal details section. It is enabled by default but starts as not valid.
     */
    @Parcelize
    data class PersonalDetails(
        val title: String = "",
        val description: String = "",
        val isEnabled: Boolean = true,
        val isValid: Boolean = false,
    ) : Parcelable

    /**
     * Payment section. Both flags default to false, and activeType stays null until the interactor
     * sets it.
     */
    @Parcelize
    data class Payment(
        val isEnabled: Boolean = false,
        val isValid: Boolean = false,
        val activeType: CheckoutFormFieldPaymentOption? = null,
        val allPaymentsIcons: Set<String> = emptySet(),
    ) : Parcelable

    companion object {
        /**
         * Key under which saveInState keeps the parcelled State.
         */
        private const val SAVED_STATE_KEY: String = "checkout_view_model_state"
    }
}
