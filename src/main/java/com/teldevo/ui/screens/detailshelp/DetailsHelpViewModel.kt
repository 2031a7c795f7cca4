/*
 * Drives the offer help screen. It loads help entries for one offer from the booking web service,
 * follows whether chat is available, and turns user taps into navigation and tracking events.
 * Loading and chat observation start each time the network state listener invokes its callback,
 * and again on refresh. Results go into a saved state holder that the UI collects as a flow.
 * Price-type help entries open price details when those were passed in, and all other entries open
 * a generic info screen.
 */
package com.teldevo.ui.screens.detailshelp

import android.net.Uri
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.teldevo.feature.contactform.OpenContactFormRoute
import com.teldevo.shared.common.model.DetailsHelpResult
import com.teldevo.shared.common.tracking.TrackingScreen
import com.teldevo.shared.navigation.factory.OpenCustomTabRouteFactory
import com.teldevo.ui.screens.costs.components.OfferPriceDetailsSource
import com.teldevo.ui.screens.detailshelp.info.DetailsHelpInfoRoute
import chat.ChatController
import chat.ChatRoute
import chat.ChatUiSessionController
import email.EmailRoutes
import environment.EnvironmentSettings
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.parcelize.Parcelize
import mutablestate.FlaggedStateHolder
import network.NetworkStateListener
import pricedetails.PriceDetailsRoute
import res.R
import services.BookingWebService
import services.FragmentHolderActivityIntentFactory
import config.RemoteConfig
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import tracking.TrackingEventType
import viewmodel.BaseViewModel2

class DetailsHelpViewModel(
    private val bookingWebService: BookingWebService,
    private val environmentSettings: EnvironmentSettings,
    private val remoteConfig: RemoteConfig,
    private val chatUiSessionController: ChatUiSessionController,
    private val chatController: ChatController,
    private val fragmentHolderActivityIntentFactory: FragmentHolderActivityIntentFactory,
    private val openCustomTabRouteFactory: OpenCustomTabRouteFactory,
    networkStateListener: NetworkStateListener,
    savedStateHandle: SavedStateHandle
) : BaseViewModel2(savedStateHandle) {

    override val navigationEvent = TrackingScreen.OFFER_HELP.createNavigationEvent()

    /**
     * Registered through saveState under the key "state"; stateFlow below gives the UI a read-only
     * view of it.
     */
    private val stateHolder: FlaggedStateHolder<State> = saveState(FlaggedStateHolder(State()), "state")
    val stateFlow = stateHolder.asStateFlow()

    private val args = OpenDetailsHelpRoute.fromSavedStateHandle(savedStateHandle)
    /**
     * Holds the running chat-availability collection so observeChatButton can cancel it first;
     * without that, each callback or refresh would stack another collector.
     */
    private var chatJob: Job? = null

    init {
        addCloseable(networkStateListener)
        networkStateListener.observeNetworkState {
            // Items are fetched only while the list is empty, so a later network callback does not
            // refetch help already shown, but chat observation restarts every time.
            if (stateHolder.value.helpItems.isEmpty()) {
                loadHelpItems()
            }
            observeChatButton()
        }
    }

    /**
     * Runs inside launchWithErrorHandling, awaits the details call for the offer and search
     * parameters from the route args, and replaces the whole item list. Example: three entries,
     * one whose question begins without a paragraph, yield two items.
     */
    private fun loadHelpItems() = launchWithErrorHandling {
        val details = bookingWebService.details(args.offerIdForDetails, args.searchParams).await()
        stateHolder.update { state ->
            state.copy(
                // Only entries whose question starts with a text paragraph become help items
                helpItems = details.content
                    .filter { it.question.content.firstOrNull()?.paragraph != null }
                    .map {
                        // The non-null assertion relies on the filter above, which kept only
                        // entries with a first paragraph; that paragraph becomes the title.
                        HelpItemModel(
                            it.type,
                            it.question.content.firstOrNull()?.paragraph!!,
                            it.answer
                        )
                    }
            )
        }
    }

    private fun observeChatButton() {
        chatJob?.cancel()
        chatJob = launch {
            chatController.isChatAvailable().collect { available ->
                stateHolder.update { it.copy(showChatButton = available) }
            }
        }
    }

    private fun trackTap(label: String) {
        tracker
            .forScreen(navigationEvent.screen)
            .event("offer_help", "tap", label)
            .send()
    }

    fun openChat() {
        // Ignored while the chat button is hidden; the session is fetched before navigating, and
        // both tracking events follow the navigation.
        if (stateHolder.value.showChatButton) {
            launch {
                val session = chatUiSessionController.session()
                navigate(ChatRoute(session))
                trackTap("chat")

                tracker
                    .event(TrackingEventType.SCREEN_VIEW, TrackingScreen.HELP_CHAT)
                    .send()
            }
        }
    }

    fun openContactUs() {
        trackTap("contact_us")
        // Remote config picks the in-app contact form; otherwise an email route built from two
        // configured string resources is used.
        if (remoteConfig.isContactFormEnabled()) {
            navigate(
                OpenContactFormRoute(
                    args = OpenContactFormRoute.Args(args.niceId, args.offerIdForDetails, args.searchParams),
                    fragmentHolderActivityIntentFactory = fragmentHolderActivityIntentFactory
                )
            )
        } else {
            navigate(EmailRoutes.ContactEmailRoute(R.string.cfg_feedback_email, R.string.cfg_apps_email))
        }
    }

    fun openFaq() {
        navigate(
            openCustomTabRouteFactory.create(
                OpenCustomTabRouteFactory.Args(uri = Uri.parse(environmentSettings.faqUrl))
            )
        )
        tracker
            .event(TrackingEventType.SCREEN_VIEW, TrackingScreen.FAQ)
            .send()
        trackTap("help_center")
    }

    fun onHelpItemClicked(helpItem: HelpItemModel) {
        // "price" and "extraCosts" count as price items. Example: "extraCosts" with priceDetails
        // present opens PriceDetailsRoute, and the same type with null priceDetails opens
        // DetailsHelpInfoRoute; the tap is tracked with the type as label either way.
        val isPrice = helpItem.type == "price" || helpItem.type == "extraCosts"
        val priceDetails = args.priceDetails
        if (priceDetails != null && isPrice) {
            navigate(
                PriceDetailsRoute(
                    OfferPriceDetailsSource(
                        priceDetails
                    ), true
                )
            )
        } else {
            navigate(DetailsHelpInfoRoute(helpItem))
        }

        trackTap(helpItem.type)
    }

    /**
     * Unlike the network callback, this reloads items even when some are already shown.
     */
    fun refresh() {
        loadHelpItems()
        observeChatButton()
    }

    /**
     * Defaults mean an empty list and a hidden chat button until availability emits true.
     */
    @Parcelize
    data class State(
        val helpItems: List<HelpItemModel> = emptyList(),
        val showChatButton: Boolean = false
    ) : Parcelable

    companion object

    /**
     * Parcelable because State, which holds a list of these, is parcelized.
     */
    @Parcelize
    data class HelpItemModel(
        val type: String,
        val title: String,
        val answer: DetailsHelpResult.Entry
    ) : Parcelable
}
