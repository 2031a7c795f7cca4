/*
 * Shows the result of a booking: the order summary, its cost breakdown, an optional transfers
 * card, a customer support entry and a notification permission alert. The view model is built from
 * the launching intent's extras, and its order, error and mobility observables drive the views
 * through subscriptions that last until DESTROY. Each order emission rebinds the text and
 * visibility of the views, refills the cost list and recomputes whether the support button is
 * shown. Resume and pause push a flag into resumedFlow, which feeds the impression observer for
 * the transfers card. Resume also re-reports the notification permission to the view model.
 */
package com.teldevo.ui.screens.confirmation

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.teldevo.shared.common.errors.exceptions.CategorizedException
import com.teldevo.shared.common.model.CustomerSupportInfo
import com.teldevo.shared.common.model.feed.SearchFeedIndex
import com.teldevo.shared.common.model.orders.Order
import com.teldevo.shared.common.search.SearchParamsBuilder
import com.teldevo.shared.common.tracking.TrackingScreen
import com.teldevo.shared.common.util.StringFormat
import com.teldevo.shared.navigation.factory.OpenConfirmationRouteFactory
import com.teldevo.shared.navigation.factory.OpenDetailsRouteFactory
import com.teldevo.shared.navigation.factory.OpenOrderDetailsRouteFactory
import com.teldevo.ui.screens.customersupport.CustomerSupportActivity
import com.teldevo.ui.views.Snackbars
import io.reactivex.Single
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.asObservable
import appearance.ThemeInteractor
import base.BaseBindingActivity
import components.HtgColumn
import components.HtgModifier
import config.RemoteConfig
import core.AbTestGroup
import core.AbTestsManager
import core.UserSession
import costs.CostItemsAdapter
import costs.CostSummary
import databinding.OrderConfirmationBinding
import errors.errorMessage
import events.NotificationPrompt
import features.ApiFeatures
import features.hasOwnCustomerSupport
import formatters.AppDateFormatters
import impressions.ImpressionObserver
import insets.SystemInsets
import lifecycle.ActivityEvent
import mobility.MobilityCard
import notifications.NotificationPermissionAction
import observables.toObservable
import orders.OrdersFeed
import reporting.ErrorTracking
import resources.R
import routes.ConfirmationRouteArgs
import actions.ActivityActionHandler
import com.teldevo.shared.navigation.factory.OpenOrderDetailsFromOrderRouteFactory
import pickups.OpenWelcomePickupsTabRouteFactory
import support.CustomerSupport
import text.parseRichText
import theme.HtgDimens
import theme.HtgTheme
import util.CalendarIntents
import util.applyBottomInset
import util.applyTopInset
import util.formatGuests
import util.formatPerson
import viewext.onClick
import app.R as AppR

class OrderConfirmationActivity : BaseBindingActivity<OrderConfirmationBinding, OrderConfirmationViewModel>() {
    /**
     * Carries the resumed flag to the impression observer. With replay 1, a collector that
     * subscribes late still gets the latest state. With DROP_OLDEST, tryEmit from onResume and
     * onPause always succeeds instead of suspending or failing when the buffer is full.
     */
    private val resumedFlow = MutableSharedFlow<Boolean>(
        replay = 1,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    @Inject
    lateinit var remoteConfig: RemoteConfig

    @Inject
    lateinit var userSession: UserSession

    @Inject
    lateinit var customerSupport: CustomerSupport

    @Inject
    lateinit var openDetailsRouteFactory: OpenDetailsRouteFactory

    @Inject
    lateinit var appDateFormatters: AppDateFormatters

    @Inject
    lateinit var currentThemeInteractor: ThemeInteractor

    @Inject
    lateinit var notificationPermissionActivityAction: NotificationPermissionAction

    @Inject
    lateinit var openWelcomePickupsTabRouteFactory: OpenWelcomePickupsTabRouteFactory

    @Inject
    lateinit var openOrderDetailsFromOrderRouteFactory: OpenOrderDetailsFromOrderRouteFactory

    @Inject
    lateinit var abTestsManager: AbTestsManager

    @Inject
    lateinit var ordersFeed: OrdersFeed

    @Inject
    lateinit var activityActionHandler: ActivityActionHandler

    override val layoutRes: Int
        get() = AppR.layout.order_confirmation_activity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The A/B group lookup runs in lifecycleScope, so it is cancelled if the activity is
        // destroyed before it completes.
        lifecycleScope.launch { abTestsManager.current(AbTestGroup.POST_BOOKING_JOURNEY) }
    }

    override fun createViewModel(savedInstanceState: Bundle?): OrderConfirmationViewModel {
        // The route arguments are required. If the intent carries no extras, the !! throws and the
        // screen cannot start.
        val args: OpenConfirmationRouteFactory.Arguments = intent.extras
            ?.let { ConfirmationRouteArgs.fromBundle(it) }!!

        return OrderConfirmationViewModel(
            tracker = tracker,
            ordersFeed = ordersFeed,
            customerSupport = customerSupport,
            remoteConfig = remoteConfig,
            userSession = userSession,
            activityActionHandler = activityActionHandler,
            notificationPermissionActivityAction = notificationPermissionActivityAction,
            args = args,
            openWelcomePickupsTabRouteFactory = openWelcomePickupsTabRouteFactory,
            openOrderDetailsFromOrderRouteFactory = openOrderDetailsFromOrderRouteFactory
        )
    }

    override fun bindViewModel(binding: OrderConfirmationBinding, viewModel: OrderConfirmationViewModel) {
        // Without edge-to-edge drawing, the system insets are applied to the toolbar (top) and the
        // coordinator (bottom). Otherwise the toolbar's scroll flags are cleared so it stays
        // pinned, but only when it sits in an AppBarLayout.
        if (!ApiFeatures.shouldDrawEdge()) {
            SystemInsets.observe(binding.root) { top, bottom ->
                applyTopInset(binding.ocaToolbar, top)
                applyBottomInset(binding.ocaCoordinator, bottom)
            }
        } else {
            val lp = binding.ocaToolbar.layoutParams
            if (lp is AppBarLayout.LayoutParams) {
                lp.scrollFlags = 0
            }
        }

        setupToolbar(
            binding.ocaToolbar,
            showTitle = true,
            backEnabled = true,
            navEnabled = true,
            navResId = R.drawable.ic_close_24dp
        )

        val adapter = CostItemsAdapter()

        // The recycler lives inside the outer scroll view. Turning off nested scrolling leaves
        // scrolling to that container, and making it non-focusable keeps it from taking focus from
        // the surrounding content.
        binding.ocaRecycler.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.ocaRecycler.adapter = adapter.recyclerAdapter()
        binding.ocaRecycler.isNestedScrollingEnabled = false
        binding.ocaRecycler.isFocusable = false

        binding.ocaShowMoreOfferDetails.onClick {
            // The click does nothing until an order is loaded and has a non-empty offer id. The
            // details route is opened with validation-disabled search params.
            viewModel.order.get()?.obtainOfferId()?.takeIf { it.isNotEmpty() }?.let {
                viewModel.postEvent(
                    openDetailsRouteFactory.create(
                        OpenDetailsRouteFactory.Args(
                            SearchFeedIndex(it),
                            OpenDetailsRouteFactory.CallerType.STATIC_OFFERS,
                            "booking",
                            SearchParamsBuilder.forDisabledValidation()
                        )
                    )
                )
            }
        }
        binding.bViewBookings.onClick { viewModel.onViewBookingsClicked() }

        bindCustomerSupport(binding, viewModel)

        viewModel.error.toObservable()
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe { showError(it) }

        // The steps run in this order for every emitted order: the cost summary is built first,
        // then the views are bound, then the cost rows are submitted. Last, the support visibility
        // is recomputed, which replaces the visibility set in bindCustomerSupport. An order whose
        // cost is null throws at the !!.
        viewModel.order.toObservable()
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe { order ->
                val costSummary = CostSummary.of(order.cost!!).forDisplay()
                bindOrder(order)
                adapter.submitItems(ArrayList(costSummary.items(this@OrderConfirmationActivity)))
                updateSupportVisibility(order)
            }

        // Toggles the transfers card and its separator, and recomposes the card, on each emission.
        viewModel.mobilityAvailable
            .toObservable()
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe { setMobilityVisible(binding, it) }

        // Runs once per bindViewModel call. The prompt only fires if the remote flag is on.
        scheduleNotificationPrompt()

        // reports the transfers impression whenever the mobility card becomes visible on screen
        lifecycleScope.launch {
            // distinctUntilChanged followed by filter reports once per change from hidden to
            // visible. For example, visibility values false, true, true, false, true give two
            // impressions.
            ImpressionObserver(binding.svContent, binding.ocaMobility, resumedFlow.asObservable())
                .visibility()
                .asFlow()
                .distinctUntilChanged()
                .filter { it }
                .collect { viewModel.onTransfersImpressed() }
        }
    }

    override fun onBackPressed() {
        // The view model is told about the close before super, which may finish the activity.
        viewModel.onCloseClicked()
        super.onBackPressed()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.order_activity, menu)
        // The calendar item is forced visible and always kept in the action bar, whatever the menu
        // resource declares.
        menu.findItem(R.id.menu_add_to_calendar).isVisible = true
        menu.findItem(R.id.menu_add_to_calendar).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_add_to_calendar) {
            // With a loaded order, the click is recorded and a calendar insert intent is started.
            // If the order is not loaded yet, a warning is reported instead. The event counts as
            // handled either way.
            viewModel.order.get()
                ?.also {
                    viewModel.onAddToCalendarClicked()
                    startActivity(
                        CalendarIntents.create(
                            this,
                            it,
                            appDateFormatters.calendarDateFormat()
                        )
                    )
                }
                ?: CategorizedException.warningBuilder(NullPointerException("The order data is missing or invalid. Calendar Intent can not be started."))
                    .withFeature(ErrorTracking.feature("orders"))
                    .report()

            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Marks the screen as resumed for the impression observer before the permission check
        // below.
        resumedFlow.tryEmit(true)
        // ensure permission state is up to date
        viewModel.onNotificationEvent(
            OrderConfirmationViewModel.ConfirmationEvent.NotificationPermissionChanged(
                isGranted = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    // Below API 33, POST_NOTIFICATIONS is not a runtime permission, so
                    // notifications are treated as granted.
                    true
                } else {
                    checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) ==
                        PackageManager.PERMISSION_GRANTED
                }
            )
        )
    }

    override fun onPause() {
        // The paused flag is emitted before super.onPause, so impressions stop counting as soon as
        // pausing begins.
        resumedFlow.tryEmit(false)
        super.onPause()
    }

    private fun bindCustomerSupport(
        binding: OrderConfirmationBinding,
        viewModel: OrderConfirmationViewModel,
    ) {
        // The click listener is attached only when customer support is enabled. The visibility
        // line below hides the button otherwise.
        if (remoteConfig.isCustomerSupportEnabled) {
            binding.bCustomerSupport.onClick {
                var customerSupportInfo: CustomerSupportInfo? = null
                val isProviderSupport: Boolean
                val screen: TrackingScreen?
                if (remoteConfig.isProviderSupportEnabled) {
                    val order = viewModel.order.get()
                    if (order != null) {
                        customerSupportInfo = (order.customerSupportInfo ?: CustomerSupportInfo()).also {
                            it.providerName = order.providerName ?: ""
                        }
                    }
                    screen = TrackingScreen.PROVIDER_CUSTOMER_SUPPORT
                    isProviderSupport = remoteConfig.isProviderSupportRequested
                } else {
                    isProviderSupport = false
                    customerSupportInfo = viewModel.customerSupportInfo
                    screen = TrackingScreen.CUSTOMER_SUPPORT
                }

                // If no support info is available, the click does nothing and no tracking event is
                // sent.
                customerSupportInfo?.run {
                    // Turns a language value such as "en_US" into the BCP 47 tag "en-US" before
                    // parsing it into a Locale.
                    val locale = Locale.forLanguageTag(localeManager.language.replace("_", "-"))
                    viewModel.onCustomerSupportClicked()
                    startActivity(
                        CustomerSupportActivity.createIntent(
                            this@OrderConfirmationActivity,
                            this,
                            locale,
                            screen!!,
                            isProviderSupport,
                            false,
                        ),
                    )
                }
            }
        }
        binding.bCustomerSupport.visibility =
            if (remoteConfig.isCustomerSupportEnabled) View.VISIBLE else View.GONE
    }

    private fun showError(e: Throwable) {
        // The snackbar's action retries through the view model.
        Snackbars.error(binding.ocaCoordinator, errorMessage(this, e)) {
            viewModel.onRetryClicked()
        }.show()
    }

    private fun scheduleNotificationPrompt() {
        if (remoteConfig.isNotificationPromptEnabled) {
            // Posts the prompt event 2 seconds after binding. The timer is bound to DESTROY, so it
            // never fires after the activity is destroyed. Timer errors are reported as warnings
            // for the orders feature.
            Single.timer(2, TimeUnit.SECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(
                    {
                        viewModel.postEvent(NotificationPrompt())
                    },
                    {
                        CategorizedException.warningBuilder(it)
                            .withFeature(ErrorTracking.feature("orders"))
                            .report()
                    }
                )
        }
    }

    private fun updateSupportVisibility(order: Order) {
        // Shown only when support is enabled and at least one of these holds: provider support is
        // requested, provider support is disabled, or the order's support info is valid. For
        // example, with support enabled, provider support enabled but not requested, and no info
        // on the order, the button is hidden.
        binding.bCustomerSupport.visibility =
            if (remoteConfig.isCustomerSupportEnabled &&
                (
                    remoteConfig.isProviderSupportRequested ||
                        !remoteConfig.isProviderSupportEnabled ||
                        order.customerSupportInfo?.isValid == true
                    )
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    private fun setMobilityVisible(binding: OrderConfirmationBinding, visible: Boolean) {
        binding.ocaMobility.visibility = if (visible) View.VISIBLE else View.GONE
        binding.ocaMobilitySeparator.visibility = if (visible) View.VISIBLE else View.GONE
        // The content is replaced on each call. When the card is hidden, the composition is empty,
        // so no card stays composed behind the GONE view.
        binding.ocaMobility.setContent {
            if (visible) {
                HtgTheme.Apply(HtgTheme.palette(currentThemeInteractor.isDarkTheme())) {
                    HtgColumn(HtgModifier.padding(HtgDimens.current.screenPadding)) {
                        MobilityCard {
                            // The click is forwarded only if the binding's viewModel variable has
                            // been set.
                            binding.viewModel?.onTransfersClicked()
                        }
                    }
                }
            }
        }
    }

    private fun bindOrder(order: Order) {
        with(binding) {
            // Flushes pending data-binding updates first, so the manual assignments below are
            // applied after them.
            executePendingBindings()
            // Confetti is hidden for binding inquiries and for orders that have no reservation id
            // yet.
            ocaConfetti.visibility =
                if (order.isBindingInquiry || order.reservationId.isNullOrEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }

            val status = orderStatusText(order)
            ocaStatus.setText(status)
            // The animation starts only while its progress is below 0.1. Once it has advanced to
            // 0.1 or further, later order emissions do not restart it.
            if (status == R.string.app_booking_confirmed && ocaConfetti.progress < 0.1) {
                ocaConfetti.playAnimation()
            }

            // The [NAME] placeholder becomes the person's name, or an empty string when the order
            // has no person.
            ocaThankyou.text = StringFormat.replace(
                getString(R.string.app_booking_thankyou),
                "[NAME]",
                (order.person?.name ?: "")
            )

            ocaConfirmationMessage.text = StringFormat.replace(
                getString(R.string.app_booking_confirmation_message),
                "[PARTNER]",
                (order.providerName ?: "")
            )

            // Composed on every order emission. The content collects the view model state itself,
            // so the alert appears or disappears with state changes even when no new order
            // arrives. The view's visibility is set from inside the composition.
            ocaStayNotified.setContent {
                val state by this@OrderConfirmationActivity.viewModel.state.collectAsState()
                ocaStayNotified.visibility = if (state.notificationsAlertVisible) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                if (state.notificationsAlertVisible) {
                    HtgTheme.Apply(HtgTheme.palette(currentThemeInteractor.isDarkTheme())) {
                        NotificationsAlert {
                            this@OrderConfirmationActivity.viewModel.onNotificationEvent(it)
                        }
                    }
                }
            }

            // The divider, the booking code title and the code are shown only when the order has a
            // reservation id.
            ocaDivider.visibility =
                if (!order.reservationId.isNullOrEmpty()) View.VISIBLE else View.GONE

            ocaPartnerBookingCodeTitle.visibility =
                if (!order.reservationId.isNullOrEmpty()) View.VISIBLE else View.GONE
            ocaPartnerBookingCodeTitle.text = StringFormat.replace(
                getString(R.string.app_booking_booking_code),
                "[PARTNER]",
                order.providerName ?: ""
            )

            ocaPartnerBookingCode.visibility =
                if (!order.reservationId.isNullOrEmpty()) View.VISIBLE else View.GONE
            ocaPartnerBookingCode.text = order.reservationId

            ocaImage.load(order.imageUrl)
            ocaOffer.bind(order)
            ocaShowMoreOfferDetails.visibility = if (order.hasOfferData()) View.VISIBLE else View.GONE
            // Missing check-in or check-out dates, guests or person leave the matching text empty
            // instead of showing null.
            ocaCheckIn.text = order.checkIn?.let { appDateFormatters.dateFormat().format(it) } ?: ""
            ocaCheckOut.text = order.checkOut?.let { appDateFormatters.dateFormat().format(it) } ?: ""
            ocaGuests.text = order.guests?.let { formatGuests(binding.root.context, it) } ?: ""
            ocaPerson.text = order.person?.let { formatPerson(it) } ?: ""
            ocaGuarantee.text = parseRichText(getString(R.string.app_booking_money_back_guarantee))
            // With own customer support, a generic description is shown and the partner addition
            // is hidden. Otherwise both texts name the provider.
            ocaSupport.text = if (hasOwnCustomerSupport()) {
                getString(R.string.app_customer_support_description)
            } else {
                StringFormat.replace(
                    getString(R.string.app_booking_customer_service_by),
                    "[PARTNER]",
                    order.providerName ?: ""
                )
            }
            ocaAppBookingAddition.text = StringFormat.replace(
                getString(R.string.app_booking_addition),
                "[PARTNER]",
                order.providerName ?: ""
            )
            ocaAppBookingAddition.visibility =
                if (hasOwnCustomerSupport()) View.GONE else View.VISIBLE
        }
    }
}

/** An order's status text: a binding inquiry, pending until the partner's reservation id arrives, then confirmed. */
internal fun orderStatusText(order: Order): Int = when {
    // The branch order matters. A binding inquiry gives the request text even when a reservation
    // id is present. bindOrder compares the result with the confirmed string to decide whether the
    // confetti plays.
    order.isBindingInquiry -> R.string.app_booking_binding_request
    order.reservationId.isNullOrEmpty() -> R.string.app_booking_pending
    else -> R.string.app_booking_confirmed
}
