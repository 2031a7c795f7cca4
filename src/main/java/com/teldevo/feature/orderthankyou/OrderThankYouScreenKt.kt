/*
 * Renders the order thank-you screen in Compose. renderScreen takes the order state and the price
 * state from OrderThankYouScreenState and ties one remembered scroll state to the top bar's
 * elevation. It then fills renderLayout's content slot with exactly one of three branches: a
 * loading spinner, an error with a retry button, or the scrolling body. The body stacks the
 * header, payment timeline, order card, notice, promotion, price, survey, more-services and
 * support sections above a bottom button that does not scroll. Every click and visibility signal
 * leaves the screen only as a UiEvent passed to onEvent; apart from remembered scroll and header
 * state, nothing here holds state.
 */
package com.teldevo.feature.orderthankyou

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import artwork.success
import banners.NoticeCard
import banners.PromotionCard
import booking.HtgTimelinePrice
import booking.HtgTimelinePriceState
import booking.MoreServicesCard
import com.teldevo.ui.theme.foundation.bold
import com.teldevo.ui.theme.foundation.htgSpacing
import com.teldevo.ui.theme.foundation.medium
import components.ButtonSize
import app.ui.components2.ButtonStyle
import app.ui.components2.HtgButton
import components.HtgButtonModifier
import components.HtgDivider
import components.HtgLoadingIndicator
import components.HtgSectionCard
import components.HtgSpacer
import components.HtgSpacerModifier
import app.ui.components2.HtgText
import components.HtgTextModifier
import components.HtgTopBar
import app.ui.components2.TopBarActionItem
import components.TopBarNavigationIcon
import components.collapsingHeaderOffset
import components.rememberCollapsingHeaderState
import components.topBarActionItem
import csat.CsatCard
import csat.PathMatcher
import errors.errorMessage
import event.UiEvent
import icon.HtgIcon
import icon.HtgIconModifier
import icon.HtgIllustration
import icon.IconColor
import iconmodifier.IconSize
import icon.IllustrationColor
import icon.IllustrationSize
import icons.illustrations
import icons.ui
import iconset.calendarAdd
import iconset.info
import iconset.share
import iconstyle.outline
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toPersistentList
import layout.HtgBox
import layout.HtgBoxModifier
import layout.HtgBoxScope
import layout.HtgColumn
import layout.HtgColumnModifier
import app.ui.layout.HtgColumnScope
import app.ui.layout.HtgRow
import layout.HtgRowModifier
import ordercard.OrderCard
import app.booking.banner.OrderCardUi
import strings.R
import app.ui.compose.HtgTheme
import theme.htgStringResource
import visibility.onVisible

/**
 * With the default onEvent, every event the screen raises is silently dropped.
 */
@Composable
fun renderScreen(
    screenState: OrderThankYouScreenState,
    csatCardComponent: PathMatcher,
    onEvent: (UiEvent) -> Unit = {}
) {

    val state = screenState.state
    val priceState = screenState.priceState
    // The scroll state is created here rather than in renderBody because one instance must drive
    // both the body's verticalScroll and the offset handed to the top bar. Two separate states
    // would leave the bar's elevation blind to the content scroll.
    val scrollState = rememberScrollState()
    // This value is derived from the same scroll state and passed to renderLayout, which uses it
    // as the top bar's elevation.
    val topOffset = collapsingHeaderOffset(scrollState)

    renderLayout(
        state = state,
        topOffset = topOffset,
        eventCallback = onEvent
    ) {
        // Loading is checked first, so a state that carries both isLoading and a stale error shows
        // the spinner, not the error.
        if (state.isLoading) {
            renderLoading()
        } else if (state.error != null) {
            renderError(state.error, onEvent)
        } else {
            renderBody(
                state = state,
                header = screenState.header,
                htgTimelinePriceState = priceState,
                verticalScrollState = scrollState,
                csatCardComponent = csatCardComponent,
                eventCallback = onEvent
            )
        }
    }
}


/**
 * Draws the gray full-screen frame and the top bar, then places the caller's content below the
 * bar. The collapsing header state is remembered here, and its nestedScrollConnection is attached
 * to the column that holds both the bar and the content. topOffset defaults to Dp.Unspecified for
 * callers without a scroll state.
 */
@Composable
fun renderLayout(
    state: OrderThankYouEvents.State,
    topOffset: Dp = Dp.Unspecified,
    eventCallback: (UiEvent) -> Unit,
    content: @Composable HtgBoxScope.() -> Unit
) {
    val header = rememberCollapsingHeaderState()

    HtgBox(
        modifier = HtgBoxModifier
            .background(HtgTheme.colors.gray.background)
            .fillMaxSize()
    ) {
        // Top bar actions: add to calendar always, share only when the booking can be shared
        val actions = mutableListOf(
            topBarActionItem(
                HtgTheme.icons.ui.outline.calendarAdd,
                htgStringResource(R.string.app_booking_calendar_action_add),
                TopBarActionItem.VisibilityMode.Always,
                TopBarActionItem.ActionType.IconOnly,
                { eventCallback(OrderThankYouEvents.Event.AddToCalendarClicked) }
            )
        )

        // The action list is rebuilt on each recomposition. Share is appended after calendar, so
        // when shown it appears second in the bar.
        if (state.showShare) {
            actions.add(
                topBarActionItem(
                    HtgTheme.icons.ui.outline.share,
                    htgStringResource(R.string.app_booking_share),
                    TopBarActionItem.VisibilityMode.Always,
                    TopBarActionItem.ActionType.IconOnly,
                    { eventCallback(OrderThankYouEvents.Event.ShareClicked) }
                )
            )
        }

        // Because nestedScroll sits on this column, scroll gestures inside the content slot are
        // reported to the header state that the top bar collapses with.
        HtgColumn(
            modifier = HtgColumnModifier
                .fillMaxSize()
                .nestedScroll(header.nestedScrollConnection)
        ) {
            // zIndex(1f) keeps the bar drawn above its sibling content, so its elevation shadow is
            // not painted over by the body.
            HtgTopBar(
                modifier = HtgColumnModifier.statusBarsPadding().zIndex(1f),
                collapsingHeaderState = header,
                navigationIcon = TopBarNavigationIcon.back(
                    onClick = { eventCallback(OrderThankYouEvents.Event.BackClicked) }
                ),
                actions = actions.toPersistentList(),
                elevation = topOffset
            )

            // The slot runs in this inner box's scope, so size modifiers used by the caller, such
            // as fillMaxSize, fill only the space left under the bar.
            HtgBox(content = content)
        }
    }
}

/**
 * Full-width column with a thin gray border in the large shape, its children centered
 * horizontally; the price card is drawn inside it.
 */
@Composable
fun renderCenteredCard(content: @Composable HtgColumnScope.() -> Unit) {
    HtgColumn(
        modifier = HtgColumnModifier
            .fillMaxWidth()
            .border(
                HtgTheme.spacing.one1,
                HtgTheme.colors.gray.border,
                HtgTheme.shapes.large
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
        content = content
    )
}

@Composable
fun renderLoading() {
    HtgBox(
        modifier = HtgBoxModifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        HtgLoadingIndicator()
    }
}

/** The order failed to load: what went wrong, and a button that loads it again. */
@Composable
fun renderError(error: Throwable, onEvent: (UiEvent) -> Unit) {
    HtgBox(
        modifier = HtgBoxModifier.fillMaxSize().padding(htgSpacing.small16),
        contentAlignment = Alignment.Center
    ) {
        HtgColumn(horizontalAlignment = Alignment.CenterHorizontally) {
            // LocalContext is read here because errorMessage needs a Context to turn the throwable
            // into displayable text.
            HtgText(text = errorMessage(LocalContext.current, error), style = HtgTheme.typography.body)
            HtgSpacer(height = HtgTheme.spacing.small16)
            // The button only emits RetryClicked. Reloading, and switching the state back to
            // isLoading, is left to whoever handles the event.
            HtgButton(onClick = { onEvent(OrderThankYouEvents.Event.RetryClicked) }, text = htgStringResource(R.string.app_retry))
        }
    }
}

/**
 * Shows the price timeline in a bordered card, with a flat costs-and-cancellation button under it.
 * HtgTimelinePrice receives an empty lambda, so any callback it raises is ignored.
 */
@Composable
private fun drawPriceCard(priceState: HtgTimelinePriceState, onEvent: (UiEvent) -> Unit) {
    renderCenteredCard {
        HtgColumn(
            modifier = HtgColumnModifier.padding(htgSpacing.small16)
        ) {
            HtgTimelinePrice(priceState, {})

            HtgRow {
                // The weighted spacer takes all free width in the row and pushes the button to the
                // trailing edge.
                HtgSpacer(modifier = HtgSpacerModifier.weight(1f))

                HtgButton(
                    onClick = { onEvent(OrderThankYouEvents.Event.CostsAndCancellationClicked) },
                    text = htgStringResource(R.string.app_booking_offer_costs_and_cancellation_cta),
                    style = ButtonStyle.Flat
                )
            }
        }
    }
}

/**
 * The body has two parts. The upper column scrolls and, through weight(1f), takes all height left
 * over. The lower column sits outside the scroll, with a shadow and navigation-bar padding, so the
 * main button stays on screen. The header parameter is the order card model and is distinct from
 * state.header, which drives the title block.
 */
@Composable
fun renderBody(
    state: OrderThankYouEvents.State,
    header: OrderCardUi?,
    htgTimelinePriceState: HtgTimelinePriceState,
    verticalScrollState: ScrollState,
    csatCardComponent: PathMatcher,
    eventCallback: (UiEvent) -> Unit
) {
    HtgColumn(
        modifier = HtgColumnModifier
    ) {
        HtgColumn(
            modifier = HtgColumnModifier
                .padding(horizontal = htgSpacing.small16)
                .verticalScroll(verticalScrollState)
                .weight(1f)
        ) {
            HtgSpacer(height = HtgTheme.spacing.small16)

            // When state.header is null, drawHeader draws nothing, not even its spacers.
            drawHeader(state.header)

            // The timeline list is converted to an ImmutableList because drawPaymentTimeline takes
            // only that type.
            drawPaymentTimeline(state.paymentTimeline.toImmutableList())

            if (header != null) {
                // The order card and its 32 spacer appear only when a card model exists. The value
                // that onVisible supplies is forwarded unchanged in OrderCardVisible.
                HtgBox(
                    modifier = HtgBoxModifier.onVisible {
                        eventCallback(OrderThankYouEvents.Event.OrderCardVisible(it))
                    }
                ) {
                    OrderCard(
                        header,
                        onClick = { eventCallback(OrderThankYouEvents.Event.OrderCardClicked) }
                    )
                }

                HtgSpacer(height = HtgTheme.spacing.large32)
            }

            // The notice has no spacer of its own; the 16 spacer below it is drawn whether or not
            // a notice exists.
            state.notice?.let {
                NoticeCard(it)
            }

            HtgSpacer(height = HtgTheme.spacing.small16)

            // PromotionCard gets the whole callback, so it can emit its own events directly.
            if (state.showPromotion) {
                PromotionCard(eventCallback)

                HtgSpacer(height = HtgTheme.spacing.small16)
            }

            drawPriceCard(htgTimelinePriceState, eventCallback)

            // This is called on every composition; whether the survey shows is decided inside by
            // the survey state's type.
            drawCsatCard(state.csat, csatCardComponent, eventCallback)

            HtgSpacer(height = HtgTheme.spacing.large32)

            drawMoreServices(state, eventCallback)

            // The support block and its trailing spacer are both skipped when customerSupport is
            // null.
            state.customerSupport?.let {
                drawCustomerSupport(it, eventCallback)

                HtgSpacer(height = HtgTheme.spacing.small16)
            }
        }

        // This column lies outside the scrolling column, so the view-booking button keeps its
        // place while the body scrolls.
        HtgColumn(
            modifier = HtgColumnModifier
                .shadow(HtgTheme.elevations.small)
                .navigationBarsPadding()
        ) {
            HtgSpacer(height = HtgTheme.spacing.small16)

            HtgButton(
                onClick = {
                    eventCallback(OrderThankYouEvents.Event.ViewBookingClicked)
                },
                text = htgStringResource(R.string.app_order_thank_you_label_main_button),
                modifier = HtgButtonModifier
                    .padding(horizontal = htgSpacing.small16)
                    .fillMaxWidth()
                    .testTag("viewBookingButton"),
            )

            HtgSpacer(height = HtgTheme.spacing.small16)
        }
    }
}

/**
 * The survey is shown only when the state is CsatCardState.Visible, and AnimatedVisibility
 * animates it in and out when the state switches. Its content, including the onVisible hook that
 * sends CsatVisible, is composed only while it is visible or animating. Events from the survey
 * component are passed straight through to onEvent.
 */
@Composable
private fun drawCsatCard(
    state: CsatCard.CsatCardState,
    component: PathMatcher,
    onEvent: (UiEvent) -> Unit
) {
    AnimatedVisibility(visible = state is CsatCard.CsatCardState.Visible) {
        HtgColumn(
            modifier = HtgColumnModifier.onVisible {
                onEvent(OrderThankYouEvents.Event.CsatVisible(it))
            }
        ) {
            HtgSpacer(height = HtgTheme.spacing.small16)

            component.Content(
                state,
                { onEvent(it) },
                true
            )
        }
    }
}

/**
 * A rounded, surface-colored row. The text column is weighted, so the optional button keeps its
 * natural width at the end. The spacer and button are both left out when showButton is false.
 */
@Composable
private fun drawCustomerSupport(
    customerSupport: OrderThankYouEvents.CustomerSupport,
    onEvent: (UiEvent) -> Unit
) {
    HtgRow(
        modifier = HtgRowModifier
            .fillMaxWidth()
            .background(HtgTheme.colors.gray.surface, HtgTheme.shapes.large)
            .padding(HtgTheme.spacing.small16),
        verticalAlignment = Alignment.CenterVertically
    ) {
        HtgColumn(modifier = HtgColumnModifier.weight(1f)) {
            HtgText(
                text = htgStringResource(R.string.app_order_thank_you_customer_support_label),
                modifier = HtgTextModifier,
                style = HtgTheme.typography.body.bold()
            )

            HtgText(
                text = customerSupportMessage(customerSupport),
                modifier = HtgTextModifier,
                style = HtgTheme.typography.caption
            )
        }

        if (customerSupport.showButton) {
            HtgSpacer(width = htgSpacing.small16)
            HtgButton(
                onClick = { onEvent(OrderThankYouEvents.Event.CustomerSupportClicked) },
                text = htgStringResource(R.string.app_order_thank_you_customer_support_button),
                style = ButtonStyle.PrimaryOutline,
                size = ButtonSize.Normal
            )
        }
    }
}

@Composable
private fun customerSupportMessage(customerSupport: OrderThankYouEvents.CustomerSupport): String {
    // With a partner, every "[PARTNER]" in the template is replaced by partnerName; for example,
    // "Ask [PARTNER] for help" with partnerName "the host" becomes "Ask the host for help".
    // Without a partner, the brand message is used unchanged.
    return if (customerSupport.hasPartner) {
        htgStringResource(R.string.app_order_thank_you_customer_support_provider_message)
            .replace("[PARTNER]", customerSupport.partnerName)
    } else {
        htgStringResource(R.string.app_order_thank_you_customer_support_brand_message)
    }
}

/**
 * Draws the success illustration, the status title, the thank-you line and the status description,
 * in that order, followed by a 32 spacer. A null header draws nothing at all.
 */
@Composable
private fun drawHeader(header: OrderThankYouEvents.Header?) {
    if (header != null) {
        HtgIllustration(
            HtgTheme.icons.illustrations.success,
            IllustrationSize.Large,
            IllustrationColor.Brand,
            ""
        )

        HtgSpacer(height = HtgTheme.spacing.small16)

        HtgText(
            text = headerTitle(header),
            modifier = HtgTextModifier,
            style = HtgTheme.typography.headline
        )

        HtgSpacer(height = HtgTheme.spacing.small16)

        HtgText(
            text = subheaderText(header),
            style = HtgTheme.typography.body
        )

        // For a paid instant booking, the description follows the subheader directly as plain body
        // text. Every other status gets a 16 spacer and the bordered info row instead.
        when (header.status) {
            OrderThankYouEvents.BookingStatus.INSTANT_BOOKING_HTG_PAYMENTS_PAID -> {
                HtgText(
                    text = descriptionText(header),
                    style = HtgTheme.typography.body
                )
            }

            else -> {
                HtgSpacer(height = HtgTheme.spacing.small16)

                drawTextRow(descriptionText(header))
            }
        }

        HtgSpacer(height = HtgTheme.spacing.large32)
    }
}

/**
 * A bordered row with an info icon beside bold caption text. The row is top-aligned, and the icon
 * gets 16 of top padding.
 */
@Composable
private fun drawTextRow(text: String) {
    HtgRow(
        modifier = HtgRowModifier
            .fillMaxWidth()
            .border(
                HtgTheme.spacing.one1,
                HtgTheme.colors.gray.border,
                HtgTheme.shapes.large
            )
            .padding(HtgTheme.spacing.small16),
        verticalAlignment = Alignment.Top
    ) {
        HtgIcon(
            HtgTheme.icons.ui.outline.info,
            IconSize.Small,
            IconColor.Info,
            null,
            HtgIconModifier.padding(top = HtgTheme.spacing.small16)
        )

        HtgSpacer(width = HtgTheme.spacing.small16)

        // The weight gives the text all the width left after the icon and spacer, so long
        // descriptions wrap inside the border instead of pushing past it.
        HtgBox(modifier = HtgBoxModifier.weight(1f)) {
            HtgText(
                text = text,
                style = HtgTheme.typography.caption.bold()
            )
        }
    }
}

@Composable
private fun drawMoreServices(state: OrderThankYouEvents.State, onEvent: (UiEvent) -> Unit) {
    // When showMoreServices is false, the title, card and trailing 32 spacer are all left out. The
    // card reports visibility and clicks through separate events.
    if (state.showMoreServices) {
        HtgText(
            text = htgStringResource(R.string.app_order_thank_you_label_more_services),
            modifier = HtgTextModifier,
            style = HtgTheme.typography.title
        )

        HtgSpacer(height = HtgTheme.spacing.small16)

        HtgBox(
            modifier = HtgBoxModifier.onVisible { onEvent(OrderThankYouEvents.Event.MoreServicesVisible(it)) }
        ) {
            MoreServicesCard(
                onClick = { onEvent(OrderThankYouEvents.Event.MoreServicesClicked) }
            )
        }

        HtgSpacer(height = HtgTheme.spacing.large32)
    }
}

@Composable
private fun drawPaymentTimeline(paymentTimeline: ImmutableList<OrderThankYouEvents.PaymentTimelineItem>) {
    // An empty timeline draws neither the section card nor the spacer after it. Otherwise, each
    // item is drawn as its title over its value, under a divider header.
    if (!paymentTimeline.isEmpty()) {
        HtgSectionCard(
            header = { HtgDivider() },
            content = {
                for (item in paymentTimeline) {
                    HtgColumn {
                        HtgText(
                            text = item.title,
                            style = HtgTheme.typography.body
                        )

                        HtgText(
                            text = item.value,
                            style = HtgTheme.typography.caption.medium(),
                            textAlign = TextAlign.End
                        )

                        HtgSpacer(height = HtgTheme.spacing.small16)
                    }
                }
            }
        )

        HtgSpacer(height = HtgTheme.spacing.small16)
    }
}

@Composable
private fun subheaderText(header: OrderThankYouEvents.Header): String {
    // Every "[NAME]" in the template is replaced by header.name; if the template has no
    // placeholder, it is returned as is.
    return htgStringResource(R.string.app_order_thank_you_subheader_thanks_name)
        .replace("[NAME]", header.name)
}

@Composable
private fun descriptionText(header: OrderThankYouEvents.Header): String {
    // This when is used as an expression with no else branch, so it must cover every
    // BookingStatus. A new status will not compile until it is mapped here.
    val resId = when (header.status) {
        OrderThankYouEvents.BookingStatus.INSTANT_BOOKING_HTG_PAYMENTS_PAID -> R.string.app_order_thank_you_description_instant_booking_htg_payments_paid
        OrderThankYouEvents.BookingStatus.INSTANT_BOOKING_NON_HTG_PAYMENTS_UNPAID -> R.string.app_order_thank_you_description_instant_booking_non_htg_payments_unpaid
        OrderThankYouEvents.BookingStatus.BINDING_INQUIRY_HTG_PAYMENTS_PAID -> R.string.app_order_thank_you_description_binding_inquiry_htg_payments_paid
        OrderThankYouEvents.BookingStatus.BINDING_INQUIRY_NON_HTG_PAYMENTS_PAID -> R.string.app_order_thank_you_description_binding_inquiry_non_htg_payments_paid
        OrderThankYouEvents.BookingStatus.BINDING_INQUIRY_NON_HTG_PAYMENTS_UNPAID -> R.string.app_order_thank_you_description_binding_inquiry_non_htg_payments_unpaid
        OrderThankYouEvents.BookingStatus.INSTANT_BOOKING_HTG_PAYMENTS_RATE_PAY -> R.string.app_order_thank_you_description_instant_booking_htg_payments_rate_pay
        OrderThankYouEvents.BookingStatus.BINDING_INQUIRY_HTG_PAYMENTS_RATE_PAY -> R.string.app_order_thank_you_description_binding_inquiry_htg_payments_rate_pay
    }

    // Both replacements run for every status. A template without "[EMAIL]" or "[PARTNER]" comes
    // through unchanged, so partnerName and email are always read even when unused.
    return htgStringResource(resId)
        .replace("[EMAIL]", header.email)
        .replace("[PARTNER]", header.partnerName)
}

@Composable
private fun headerTitle(header: OrderThankYouEvents.Header): String {
    // Only the paid instant booking (confirmed) and the unpaid instant booking (awaiting payment)
    // get their own titles. Every other status, for example BINDING_INQUIRY_HTG_PAYMENTS_PAID,
    // falls to the request-sent title.
    val resStringId = when (header.status) {
        OrderThankYouEvents.BookingStatus.INSTANT_BOOKING_HTG_PAYMENTS_PAID -> R.string.app_order_thank_you_header_booking_confirmed
        OrderThankYouEvents.BookingStatus.INSTANT_BOOKING_NON_HTG_PAYMENTS_UNPAID -> R.string.app_order_thank_you_header_booking_awaiting_payment
        else -> R.string.app_order_thank_you_header_booking_request_sent
    }

    return htgStringResource(resStringId)
}
