/*
 * Renders the checkout booking screen with Compose from a CheckoutScreenState, which carries the
 * CheckoutState and a timeline price state. showCheckoutScreen wraps everything in
 * CheckoutMainLayout. When the content has loaded, it shows one scrolling column whose sections
 * come in a fixed order: booking status row, offer price card, personal details (badge 1), payment
 * method (badge 2), then the footer with price breakdown and book button, and an optional discount
 * tooltip dialog. Otherwise a status view takes their place. The only state kept here is the
 * scroll position. Every user action goes up as a CheckoutEvent through one callback, including
 * taps on links inside the remembered price breakdown text.
 */
package com.teldevo.feature.checkout

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import com.teldevo.feature.checkout.CheckoutContract.CheckoutEvent
import com.teldevo.feature.checkout.CheckoutContract.CheckoutState
import com.teldevo.feature.checkout.CheckoutContract.OfferState
import com.teldevo.feature.checkout.CheckoutContract.PaymentState
import com.teldevo.feature.checkout.CheckoutContract.PersonalDetailsState
import com.teldevo.ui.theme.foundation.FontStyle
import com.teldevo.ui.theme.foundation.textStyleOf
import components.ButtonSize
import app.ui.components2.ButtonStyle
import app.ui.components2.HtgButton
import components.HtgButtonModifier
import components.HtgDivider
import components.HtgImage
import components.HtgImageModifier
import components.HtgSpacer
import app.ui.components2.HtgText
import components.HtgTextModifier
import components.ImageSource
import components.TopBarNavigationIcon
import components.rememberTopBarAlpha
import iconmodifier.ContentColor
import icon.HtgIcon
import icon.HtgIconModifier
import iconmodifier.IconSize
import iconpainters.painter
import iconsets.system
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import layout.HtgBox
import layout.HtgBoxModifier
import layout.HtgColumn
import layout.HtgColumnModifier
import app.ui.layout.HtgColumnScope
import layout.HtgFlowRow
import app.ui.layout.HtgRow
import layout.HtgRowModifier
import legal.placeholder
import app.model.ParagraphPartKey
import paragraph.replacePlaceholder
import price.HtgTimelinePrice
import price.HtgTimelinePriceState
import price.InformationBottomDialog
import resources.R
import app.mapping.ParagraphTemplate
import richtext.toRichText
import systemicons.info
import app.ui.compose.HtgTheme
import theme.htgStringResource
import app.ui.components.BookingStatusRow
import widgets.CheckoutMainLayout
import widgets.CheckoutStatusView
import widgets.RoundedCard

/**
 * The scroll state is created once here and passed both to rememberTopBarAlpha and to the column's
 * verticalScroll, so the top bar fade follows the scroll position of the content below it. onEvent
 * defaults to a no-op, so the screen can be composed without a handler.
 */
@Composable
fun showCheckoutScreen(
    checkoutScreenState: CheckoutScreenState,
    onEvent: (CheckoutEvent) -> Unit = {},
) {
    val state = checkoutScreenState.state
    val priceState = checkoutScreenState.priceState
    val scrollState = rememberScrollState()

    CheckoutMainLayout(
        htgStringResource(R.string.app_jm_booking_title),
        rememberTopBarAlpha(scrollState),
        TopBarNavigationIcon.back { onEvent(CheckoutEvent.Back) },
    ) {
        // isLoaded alone picks the branch. The status view's first argument is !isLoading, which
        // is true only when the content is neither loaded nor loading. Its action callback wraps
        // whatever value the view reports into StatusViewAction.
        if (state.content.isLoaded) {
            showScrollableColumn(scrollState, state, onEvent, priceState)
        } else {
            CheckoutStatusView(
                !state.content.isLoading,
                { onEvent(CheckoutEvent.Back) },
                { onEvent(CheckoutEvent.StatusViewAction(it)) },
            )
        }
    }
}

/**
 * Full-size box with a spinner centred in it, with no dependence on checkout state.
 */
@Composable
fun showLoading() {
    HtgBox(
        modifier = HtgBoxModifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator()
    }
}

/**
 * Composes the dialog only when all three hold: showDiscount is true, offerPriceInfo is non-null
 * and its discountTooltip is non-null. If any is missing, nothing is emitted. The caller's dismiss
 * handler sends OfferPriceClick(false).
 */
@Composable
private fun showDiscountTooltip(
    state: CheckoutState,
    onDismissRequest: () -> Unit,
) {
    if (!state.showDiscount) return
    val offerPriceInfo = state.offerPriceInfo ?: return
    val tooltip = offerPriceInfo.discountTooltip ?: return
    InformationBottomDialog(value = tooltip, onDismissRequest = onDismissRequest)
}

@Composable
private fun showBookAndPayFooter(
    state: CheckoutState,
    eventCallback: (CheckoutEvent) -> Unit,
) {
    HtgColumn(
        modifier = HtgColumnModifier.fillMaxWidth(),
    ) {
        // An optional notice is drawn as a bordered info header above the breakdown, followed by
        // 16 of spacing. With a null notice both are skipped.
        val notice = state.footer.notice
        if (notice != null) {
            showSectionHeader(notice)
            HtgSpacer(height = HtgTheme.spacing.small16)
        }
        // The label is chosen once and used twice: as the button text and as the value filled into
        // the legal paragraphs. This keeps the terms wording in step with the button the user
        // actually sees.
        val buttonText = if (state.footer.isInquiry) {
            htgStringResource(R.string.app_checkout_binding_inquiry_cta)
        } else {
            htgStringResource(R.string.app_jm_payment_selection_book)
        }
        showPriceBreakdown(state, buttonText, eventCallback)
        HtgSpacer(height = HtgTheme.spacing.small16)
        // enabled and loading come straight from state. A click only sends Book, and the test tag
        // lets UI tests find the button.
        HtgButton(
            onClick = { eventCallback(CheckoutEvent.Book) },
            text = buttonText,
            modifier = HtgButtonModifier.fillMaxWidth().testTag("bookAndPayButton"),
            style = ButtonStyle.Accent,
            enabled = state.isEnabled,
            loading = state.isLoading,
        )
    }
}

/**
 * Thumbnail of the first offer image, cropped into a 70 by 100 dp slot, with a pill in the bottom
 * end corner showing the total image count. With no images the pill reads 0.
 */
@Composable
private fun showOfferCard(
    offer: OfferState,
    onClick: () -> Unit,
) {
    val imageCount = offer.images.size
    val image = ImageSource.Url.remember(offer.images.firstOrNull()?.url?.value ?: "")
    // clip uses the same medium shape as the image background, so the rounded corners bound the
    // whole card, pill included.
    HtgBox(
        modifier = HtgBoxModifier
            .clickable { onClick() }
            .clip(HtgTheme.shapes.medium)
            .clickable { onClick() },
    ) {
        HtgImage(
            image,
            HtgImageModifier
                .width(70.dp)
                .height(100.dp)
                .background(HtgTheme.colors.gray.light, HtgTheme.shapes.medium),
            null,
            contentScale = ContentScale.Crop,
        )
        // Image count pill in the bottom end corner of the picture
        HtgRow(
            modifier = HtgRowModifier
                .padding(HtgTheme.spacing.xxxSmall4)
                .background(HtgTheme.colors.gray.dark, HtgTheme.shapes.medium)
                .padding(HtgTheme.spacing.xxxSmall4)
                .align(Alignment.BottomEnd),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            HtgText(text = imageCount.toString())
        }
    }
}

/**
 * Three tap targets send the same OfferPriceClick(true): the offer thumbnail, the timeline price
 * and the info icon. The discount tooltip's dismissal sends the false variant of this event.
 */
@Composable
private fun showOfferPriceCard(
    offer: OfferState,
    htgTimelinePrice: HtgTimelinePriceState,
    eventCallback: (CheckoutEvent) -> Unit,
) {
    RoundedCard {
        HtgRow(
            modifier = HtgRowModifier.padding(HtgTheme.spacing.small16),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            showOfferCard(offer) { eventCallback(CheckoutEvent.OfferPriceClick(true)) }
        }
        HtgSpacer(height = HtgTheme.spacing.xxxSmall4)
        // The divider sits in a column padded 16 on each side, so it is inset from the card edges
        // instead of running edge to edge.
        HtgColumn(
            modifier = HtgColumnModifier.fillMaxWidth().padding(horizontal = HtgTheme.spacing.small16),
        ) {
            HtgDivider()
        }
        HtgSpacer(height = HtgTheme.spacing.small16)
        HtgTimelinePrice(
            htgTimelinePrice,
            { eventCallback(CheckoutEvent.OfferPriceClick(true)) },
            HtgColumnModifier.padding(horizontal = HtgTheme.spacing.small16),
        )
        HtgRow {
            HtgBox(
                modifier = HtgBoxModifier.clickable { eventCallback(CheckoutEvent.OfferPriceClick(true)) },
            ) {
                HtgIcon(
                    HtgTheme.icons.system.info.painter,
                    IconSize.XLarge,
                    ContentColor.GrayExtraDarkColor,
                    null,
                    HtgIconModifier,
                )
            }
        }
        HtgSpacer(height = HtgTheme.spacing.small16)
    }
}

/**
 * Second checkout step, marked by badge 2. When hasPaymentMethod is true, the header gets a flat
 * Edit button that sends PaymentMethodClick(false) and the chosen method's name is shown.
 * Otherwise the available method names wrap in a flow row with 8 spacing both ways, above a
 * full-width add button that sends PaymentMethodClick(true). payment.isEnabled gates both buttons.
 */
@Composable
private fun showPaymentMethod(
    payment: PaymentState,
    eventCallback: (CheckoutEvent) -> Unit,
) {
    Card {
        Row(
            modifier = Modifier.padding(bottom = HtgTheme.spacing.small16).fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            showCountBadge(2)
            // weight(1f) gives the heading all width left after the badge, which pushes the Edit
            // button to the end. maxLines = 1 keeps the header to a single line.
            HtgText(
                text = htgStringResource(R.string.app_booking_payment_method),
                modifier = HtgTextModifier.padding(horizontal = HtgTheme.spacing.xxSmall8).weight(1f),
                style = HtgTheme.typography.heading,
                maxLines = 1,
            )
            if (payment.hasPaymentMethod) {
                HtgButton(
                    onClick = { eventCallback(CheckoutEvent.PaymentMethodClick(false)) },
                    text = htgStringResource(R.string.app_booking_edit),
                    modifier = HtgButtonModifier.testTag("editPaymentMethodButton"),
                    style = ButtonStyle.Flat,
                    enabled = payment.isEnabled,
                )
            }
        }
        if (payment.hasPaymentMethod) {
            HtgRow(
                modifier = HtgRowModifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                HtgText(text = payment.paymentMethodName)
            }
        } else {
            HtgFlowRow(
                modifier = HtgRowModifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(HtgTheme.spacing.xxSmall8),
                verticalArrangement = Arrangement.spacedBy(HtgTheme.spacing.xxSmall8),
            ) {
                payment.paymentMethods.forEach { HtgText(text = it) }
            }
            HtgSpacer(height = HtgTheme.spacing.small16)
            HtgButton(
                onClick = { eventCallback(CheckoutEvent.PaymentMethodClick(true)) },
                text = htgStringResource(R.string.app_booking_payment_method_cta),
                modifier = HtgButtonModifier.fillMaxWidth().testTag("addPaymentMethodButton"),
                size = ButtonSize.Small,
                enabled = payment.isEnabled,
            )
        }
    }
}

/**
 * First checkout step, marked by badge 1. Both the Edit button and the add button send
 * PersonalDetailsClick(true), so the event does not tell the two apart. Both are gated by
 * personalDetails.isEnabled.
 */
@Composable
private fun showPersonalDetails(
    personalDetails: PersonalDetailsState,
    eventCallback: (CheckoutEvent) -> Unit,
) {
    Card {
        HtgRow(
            modifier = HtgRowModifier.fillMaxWidth().padding(bottom = HtgTheme.spacing.small16),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            showCountBadge(1)
            HtgSpacer(width = HtgTheme.spacing.xxSmall8)
            if (personalDetails.hasDetails) {
                HtgButton(
                    onClick = { eventCallback(CheckoutEvent.PersonalDetailsClick(true)) },
                    text = htgStringResource(R.string.app_booking_edit),
                    style = ButtonStyle.Flat,
                    enabled = personalDetails.isEnabled,
                )
            }
        }
        // With details present, the bold title is shown over the description with 4 of space
        // between. Without them, a prompt text with 16 bottom padding sits above the full-width
        // add button.
        if (personalDetails.hasDetails) {
            HtgText(
                text = personalDetails.title,
                modifier = HtgTextModifier.fillMaxWidth(),
                style = HtgTheme.typography.bodyStrong,
            )
            HtgSpacer(height = HtgTheme.spacing.xxxSmall4)
            HtgText(
                text = personalDetails.description,
                modifier = HtgTextModifier.fillMaxWidth(),
                style = HtgTheme.typography.body,
            )
        } else {
            HtgText(
                text = htgStringResource(R.string.app_booking_personal_details),
                modifier = HtgTextModifier.padding(bottom = HtgTheme.spacing.small16),
                style = HtgTheme.typography.body,
            )
            HtgButton(
                onClick = {
                    eventCallback(CheckoutEvent.PersonalDetailsClick(true))
                },
                text = htgStringResource(R.string.app_booking_personal_details_cta),
                modifier = HtgButtonModifier.fillMaxWidth().testTag("addPersonalDetailsButton"),
                size = ButtonSize.Small,
                enabled = personalDetails.isEnabled,
            )
        }
    }
}

/**
 * A bordered box of medium24 size with a pill shape and the step number centred inside in bold
 * body style.
 */
@Composable
private fun showCountBadge(count: Int) {
    HtgBox(
        modifier = HtgBoxModifier
            .size(HtgTheme.spacing.medium24)
            .border(HtgTheme.spacing.one1, HtgTheme.colors.gray.medium, HtgTheme.shapes.pill),
        contentAlignment = Alignment.Center,
    ) {
        HtgText(
            text = count.toString(),
            style = HtgTheme.typography.bodyStrong,
        )
    }
}

/**
 * Bordered row with an info icon on the left. The text box takes weight 1, so long notices wrap in
 * the width beside the icon instead of pushing it off screen.
 */
@Composable
private fun showSectionHeader(text: String) {
    HtgRow(
        modifier = HtgRowModifier
            .fillMaxWidth()
            .border(HtgTheme.spacing.one1, HtgTheme.colors.gray.light, HtgTheme.shapes.large)
            .padding(HtgTheme.spacing.small16),
        verticalAlignment = Alignment.Top,
    ) {
        HtgIcon(
            HtgTheme.icons.system.info.painter,
            IconSize.XLarge,
            ContentColor.GrayExtraDarkColor,
            null,
            HtgIconModifier.padding(top = HtgTheme.spacing.small16),
        )
        HtgSpacer(width = HtgTheme.spacing.small16)
        HtgBox(
            modifier = HtgBoxModifier.weight(1.0f),
        ) {
            HtgText(text = text)
        }
    }
}

@Composable
private fun showPriceBreakdown(
    state: CheckoutState,
    ctaButtonLabel: String,
    eventCallback: (CheckoutEvent) -> Unit,
) {
    // The five styles are read from the theme outside remember so they can serve as its keys. A
    // theme change yields new style values and rebuilds the text.
    val linkTextStyle = HtgTheme.fontStyles.link
    val boldTextStyle = HtgTheme.fontStyles.bold
    val positiveTextStyle = HtgTheme.fontStyles.success
    val warnTextStyle = HtgTheme.fontStyles.warning
    val negativeTextStyle = HtgTheme.fontStyles.error

    // The breakdown is rebuilt when the content id, the button label, the callback or one of the
    // five font styles changes.
    val annotatedString = remember(
        state.content.id,
        ctaButtonLabel,
        eventCallback,
        linkTextStyle,
        boldTextStyle,
        positiveTextStyle,
        warnTextStyle,
        negativeTextStyle,
    ) {
        // The CTA button label is filled into the placeholders of the legal paragraphs
        val paragraphs = state.content.terms?.paragraphs
            ?.map { replacePlaceholder(it, placeholder(ParagraphPartKey.CTA_BUTTON_LABEL), ctaButtonLabel) }
            ?.map { ParagraphTemplate.from(it) }
            ?.toImmutableList()
        // paragraphs is null when terms or its paragraphs are null. Otherwise each paragraph has
        // its CTA placeholder replaced and is converted to a ParagraphTemplate before the text is
        // built.
        buildPriceBreakdown(
            state.content.title,
            paragraphs,
            eventCallback,
            linkTextStyle,
            boldTextStyle,
            positiveTextStyle,
            warnTextStyle,
            negativeTextStyle,
        )
    }

    // The rebuilt AnnotatedString is shown full width in caption style, so titles, legal text and
    // links share one text element.
    HtgText(
        text = annotatedString,
        modifier = HtgTextModifier.fillMaxWidth(),
        style = HtgTheme.typography.caption,
    )
}

/**
 * verticalScroll comes before imePadding, so the scrolling content is inset for the on-screen
 * keyboard. The booking status row spans the full width. Every later section sits in an inner
 * column with 16 horizontal padding and 16 of spacing between sections. Clicks on the status row
 * are forwarded as BookingItemClick with the value the row reports.
 */
@Composable
private fun showScrollableColumn(
    scrollState: ScrollState,
    state: CheckoutState,
    eventCallback: (CheckoutEvent) -> Unit,
    htgTimelinePriceState: HtgTimelinePriceState,
) {
    HtgColumn(
        modifier = HtgColumnModifier.verticalScroll(scrollState).imePadding(),
    ) {
        BookingStatusRow(state.bookingItem) { eventCallback(CheckoutEvent.BookingItemClick(it)) }
        HtgSpacer(height = HtgTheme.spacing.small16)
        HtgColumn(
            modifier = HtgColumnModifier.padding(horizontal = HtgTheme.spacing.small16),
        ) {
            showOfferPriceCard(state.offer, htgTimelinePriceState, eventCallback)
            HtgSpacer(height = HtgTheme.spacing.small16)
            showPersonalDetails(state.personalDetails, eventCallback)
            HtgSpacer(height = HtgTheme.spacing.small16)
            showPaymentMethod(state.payment, eventCallback)
            HtgSpacer(height = HtgTheme.spacing.small16)
            showBookAndPayFooter(state, eventCallback)
            showDiscountTooltip(state) { eventCallback(CheckoutEvent.OfferPriceClick(false)) }
        }
    }
}

/**
 * A private full-width column used by the personal details and payment sections. The
 * small-elevation shadow is applied before the padding, so the 16 of padding lies inside the
 * shadowed large-shape area. Children are centred horizontally unless they fill the width.
 */
@Composable
private fun Card(
    content: @Composable HtgColumnScope.() -> Unit,
) {
    val large = HtgTheme.shapes.large
    HtgColumn(
        modifier = HtgColumnModifier
            .fillMaxWidth()
            .shadow(HtgTheme.elevation.small, large)
            .padding(HtgTheme.spacing.small16),
        horizontalAlignment = Alignment.CenterHorizontally,
        content = content,
    )
}

/**
 * Plain, non-composable builder, which is why it can run inside remember. The title is appended
 * first when present. Each paragraph is then preceded by two line breaks, so a title "Total" and
 * two paragraphs P1 and P2 give "Total", a blank line, P1, a blank line, P2. With a null title the
 * text starts with those two breaks. With null items only the title is produced.
 */
private fun buildPriceBreakdown(
    title: String?,
    items: ImmutableList<ParagraphTemplate>?,
    eventCallback: (CheckoutEvent) -> Unit,
    linkTextStyle: FontStyle,
    boldTextStyle: FontStyle,
    positiveTextStyle: FontStyle,
    warnTextStyle: FontStyle,
    negativeTextStyle: FontStyle,
): AnnotatedString {
    val builder = AnnotatedString.Builder()
    builder.apply {
        // Add text title if provided
        title?.let { append(it) }

        // The click handler passed to toRichText sends Link only for parts whose link is non-null.
        // Taps on parts without a link do nothing.
        items?.forEach {
            appendLine()
            appendLine()
            append(
                toRichText(
                    it,
                    linkTextStyle,
                    boldTextStyle,
                    positiveTextStyle,
                    warnTextStyle,
                    negativeTextStyle,
                ) { part: ParagraphTemplate.ParagraphPart ->
                    part.link?.let { link ->
                        eventCallback(CheckoutEvent.Link(link))
                    }
                },
            )
        }
    }
    return builder.toAnnotatedString()
}
