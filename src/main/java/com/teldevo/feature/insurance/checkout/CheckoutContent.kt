/*
 * Renders a checkout screen from a single CheckoutState. A top bar sits over a scrolling column
 * that shows one summary card per basket item, then a payment card, a disclaimer and a full-width
 * next button. Data only flows down from the state, and user actions go back out through three
 * callbacks: back, edit payment and next. The payment card has two layouts depending on whether
 * selectedPayment is set, and both of its buttons call the same onEditPaymentClick.
 */
package com.teldevo.feature.insurance.checkout

import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import com.teldevo.ui.theme.foundation.asTextStyle
import components.ButtonSize
import app.ui.components2.ButtonStyle
import app.ui.components2.HtgButton
import components.HtgButtonModifier
import components.HtgSpacerModifier
import app.ui.components2.HtgText
import components.HtgTopBarLayout
import components.Spacer
import components.TopBarNavigationIcon
import components.rememberTopBarScrollBehavior
import iconmodifier.ContentColor
import icon.HtgIconModifier
import iconmodifier.HtgIconRow
import iconmodifier.IconSize
import image.BasketImage
import layout.HtgColumn
import layout.HtgColumnModifier
import app.ui.layout.HtgRow
import layout.HtgRowModifier
import app.ui.compose.HtgTheme

@Composable
private fun BasketSummary(item: CheckoutState.BasketState) {
    HtgColumn(
        modifier = with(HtgColumnModifier) {
            // Clipping to the same large shape that the border uses keeps the basket image inside
            // the rounded outline.
            fillMaxWidth()
                .clip(HtgTheme.shapes.large)
                .border(HtgTheme.spacing.one1, HtgTheme.colors.gray.light, HtgTheme.shapes.large)
        },
    ) {
        BasketImage(item.image)
        HtgRow(
            modifier = with(HtgRowModifier) {
                fillMaxWidth().padding(HtgTheme.spacing.small16)
            },
        ) {
            HtgText(item.title, style = HtgTheme.typography.bodyEmphasized)
            // The weighted spacer takes up the leftover width, so the title stays at the start and
            // the price is pushed to the trailing edge.
            Spacer(HtgSpacerModifier.weight(1f))
            HtgText(item.price, style = HtgTheme.typography.bodyEmphasized)
        }
    }
}

@Composable
private fun PaymentMethodRow(method: CheckoutState.PaymentMethodState) {
    HtgRow(
        verticalAlignment = Alignment.CenterVertically,
    ) {
        HtgIconRow(
            method.icon,
            size = IconSize.Medium,
            color = ContentColor.Default,
            modifier = with(HtgIconModifier) { padding(horizontal = HtgTheme.spacing.xxSmall8) },
        )
        // This 4-unit gap adds to the icon's own 8-unit horizontal padding, so the label starts 12
        // units after the icon's glyph.
        Spacer(width = HtgTheme.spacing.xxxSmall4)
        HtgText(text = method.label, style = HtgTheme.typography.body)
    }
}

@Composable
private fun PaymentSection(
    state: CheckoutState,
    onEditPaymentClick: () -> Unit,
) {
    HtgColumn(
        modifier = with(HtgColumnModifier) {
            // The shadow comes before the clip so it is not cut away. The padding comes last so
            // the card's content is inset inside the rounded shape.
            fillMaxWidth()
                .shadow(HtgTheme.elevation.small, HtgTheme.shapes.large)
                .clip(HtgTheme.shapes.large)
                .padding(HtgTheme.spacing.small16)
        },
    ) {
        HtgRow(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            HtgText(text = state.paymentLabel, style = HtgTheme.typography.heading)
            // Once a payment method is chosen, the edit action moves into the header
            if (state.selectedPayment != null) {
                Spacer(HtgSpacerModifier.weight(1f))
                HtgButton(
                    text = state.editPaymentButtonLabel,
                    onClick = onEditPaymentClick,
                    style = ButtonStyle.Flat,
                    size = ButtonSize.Normal,
                )
            }
        }
        Spacer(height = HtgTheme.spacing.small16)
        // With a selection, only that one method is shown. Without one, every entry in
        // paymentMethods is listed, and an empty list leaves just the heading and the button.
        if (state.selectedPayment != null) {
            PaymentMethodRow(state.selectedPayment)
        } else {
            state.paymentMethods.forEach {
                PaymentMethodRow(it)
            }
        }
        // This button appears only when the header edit button does not, so exactly one edit
        // action is visible at any time.
        if (state.selectedPayment == null) {
            Spacer(height = HtgTheme.spacing.small16)
            HtgButton(
                text = state.changePaymentButtonLabel,
                onClick = onEditPaymentClick,
                modifier = with(HtgButtonModifier) { fillMaxWidth() },
                style = ButtonStyle.Primary,
                size = ButtonSize.Small,
            )
        }
    }
}

@Composable
fun CheckoutScreen(
    state: CheckoutState,
    onBackClick: () -> Unit,
    onEditPaymentClick: () -> Unit,
    onNextClick: () -> Unit,
) {
    // The same scroll state drives the column's scrolling and the top bar's scroll behavior, so
    // the bar reacts as the content moves.
    val scrollState = rememberScrollState()
    HtgTopBarLayout(
        title = state.title,
        navigationIcon = TopBarNavigationIcon.back(onBackClick),
        scrollBehavior = rememberTopBarScrollBehavior(scrollState),
    ) {
        HtgColumn(
            modifier = with(HtgColumnModifier) {
                fillMaxSize()
                    .verticalScroll(scrollState)
                    .padding(HtgTheme.spacing.small16)
                    .navigationBarsPadding()
            },
        ) {
            // Every item is followed by its own 16-unit gap, so the payment card always sits apart
            // from the last item. With no items, the payment card is at the top.
            state.items.forEach {
                BasketSummary(it)
                Spacer(height = HtgTheme.spacing.small16)
            }
            PaymentSection(state, onEditPaymentClick)
            Spacer(height = HtgTheme.spacing.small16)
            HtgText(text = state.disclaimer, style = HtgTheme.typography.caption)
            Spacer(HtgSpacerModifier.weight(1f))
            // This fixed gap keeps at least 16 units between the disclaimer and the button,
            // whatever space the weighted spacer gets.
            Spacer(height = HtgTheme.spacing.small16)

            // The button is enabled only when the state says so. No validation happens here, so
            // the caller decides when onNextClick can fire.
            HtgButton(
                text = state.nextButtonLabel,
                onClick = onNextClick,
                modifier = with(HtgButtonModifier) { fillMaxWidth() },
                style = ButtonStyle.Primary,
                enabled = state.isNextButtonEnabled,
            )
        }
    }
}
