/*
 * Renders the rewards voucher cards as composables: a custom voucher promotion card, an
 * empty-state card for when there are no vouchers, and a details card for one voucher. The two
 * simple cards are fixed layouts that pass their single callback straight to a button.
 * voucherDetails reads a VoucherDetails state object and draws a header, the expiry date, a terms
 * link and the code. It then hands state.status to VoucherStatusViewGroup, which picks the bottom
 * section for that status and uses voucherCodeList for any codes. No state is kept here; each
 * click is forwarded to the caller through the lambdas passed in.
 */
package com.teldevo.feature.rewards.vouchers

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.style.TextAlign
import brand.BrandName
import com.teldevo.ui.theme.foundation.withFadedColor
import com.teldevo.ui.theme.foundation.withStrongColor
import components.ButtonSize
import app.ui.components2.ButtonStyle
import app.ui.components2.HtgButton
import components.HtgButtonModifier
import app.ui.components2.HtgText
import components.HtgTextModifier
import components.Spacer
import app.ui.components2.StyledText
import app.ui.components2.Tone
import components.dottedLine
import icon.HtgIcon
import icon.HtgIconModifier
import icon.IconColor
import iconmodifier.IconSize
import illustrations.illustrations
import layout.HtgColumn
import layout.HtgColumnModifier
import app.ui.layout.HtgColumnScope
import app.ui.layout.HtgRow
import model.VoucherCode
import model.VoucherDetails
import model.VoucherSlots
import resources.R
import rewardillustrations.rewards
import richtext.RichText
import richtext.appendLink
import richtext.replace
import app.ui.compose.HtgTheme
import theme.stringResource
import voucherillustrations.customVoucher
import voucherillustrations.voucher

/**
 * Displays the custom voucher card.
 *
 * @param onClick Callback invoked when the user taps the card's action button.
 */
@Composable
fun customVoucherCard(onClick: () -> Unit) {
    // All three cards in this file use the same shadow, large shape and 16 padding, so they look
    // alike when stacked in a list.
    HtgColumn(
        modifier = HtgColumnModifier
            .shadow(HtgTheme.elevation.small, HtgTheme.shapes.large)
            .padding(HtgTheme.spacing.small16),
    ) {
        // No content description is given; the centered title and subtitle below carry the card's
        // text.
        HtgIcon(
            icon = HtgTheme.icons.illustrations.rewards.customVoucher,
            size = IconSize.XLarge,
            indicatorColor = IconColor.GrayExtraDark,
            contentDescription = null,
            modifier = HtgIconModifier.fillMaxWidth(),
        )

        Spacer(height = HtgTheme.spacing.small16)

        // Only this title goes through BrandName.getStringWithBrandName before it is shown; the
        // other titles in this file use the resource text unchanged.
        HtgText(
            text = BrandName.getStringWithBrandName(stringResource(R.string.app_rewards_list_card_custom_voucher_title)),
            modifier = HtgTextModifier.fillMaxWidth(),
            style = HtgTheme.localTypeScale.primary,
            textAlign = TextAlign.Center,
        )

        HtgText(
            text = stringResource(R.string.app_rewards_list_card_custom_voucher_subtitle),
            modifier = HtgTextModifier.fillMaxWidth(),
            style = HtgTheme.localTypeScale.secondary.withFadedColor(),
            textAlign = TextAlign.Center,
        )

        Spacer(height = HtgTheme.spacing.small16)

        // The outline style here differs from the Accent style of the invite button in
        // noVouchersCard, even though the two cards share the same layout.
        HtgButton(
            text = stringResource(R.string.app_rewards_list_card_custom_voucher_action),
            onClick = onClick,
            modifier = HtgButtonModifier.align(Alignment.CenterHorizontally),
            style = ButtonStyle.PrimaryOutline,
            size = ButtonSize.Small,
        )
    }
}

/**
 * Displays the no vouchers card.
 *
 * @param onClick Callback invoked when the user taps the invite friends button.
 */
@Composable
fun noVouchersCard(onClick: () -> Unit) {
    HtgColumn(
        modifier = HtgColumnModifier
            .shadow(HtgTheme.elevation.small, HtgTheme.shapes.large)
            .padding(HtgTheme.spacing.small16),
    ) {
        HtgIcon(
            icon = HtgTheme.icons.illustrations.rewards.voucher,
            size = IconSize.XLarge,
            indicatorColor = IconColor.GrayExtraDark,
            contentDescription = null,
            modifier = HtgIconModifier.fillMaxWidth(),
        )

        Spacer(height = HtgTheme.spacing.small16)

        HtgText(
            text = stringResource(R.string.app_rewards_list_card_no_vouchers_title),
            modifier = HtgTextModifier.fillMaxWidth(),
            style = HtgTheme.localTypeScale.primary,
            textAlign = TextAlign.Center,
        )

        HtgText(
            text = stringResource(R.string.app_rewards_list_card_no_vouchers_subtitle),
            modifier = HtgTextModifier.fillMaxWidth(),
            style = HtgTheme.localTypeScale.secondary.withFadedColor(),
            textAlign = TextAlign.Center,
        )

        Spacer(height = HtgTheme.spacing.small16)

        // This card's button uses the invite friends text, not a voucher-specific action.
        HtgButton(
            text = stringResource(R.string.app_rewards_list_invite_friends_action),
            onClick = onClick,
            modifier = HtgButtonModifier.align(Alignment.CenterHorizontally),
            style = ButtonStyle.Accent,
            size = ButtonSize.Small,
        )
    }
}

/**
 * Draws one voucher in this order: title row, subtitle, dotted line, expiry and code-label row,
 * terms and code row, dotted line, then the status section. The three callbacks are only
 * forwarded: onTermsClick goes to the terms link, and the other two go to VoucherStatusViewGroup.
 */
@Composable
fun voucherDetails(
    state: VoucherDetails,
    onRedeemClick: () -> Unit,
    onContactSupportClick: () -> Unit,
    onTermsClick: () -> Unit,
) {
    HtgColumn(
        modifier = HtgColumnModifier
            .shadow(HtgTheme.elevation.small, HtgTheme.shapes.large)
            .padding(HtgTheme.spacing.small16),
    ) {
        HtgRow {
            // The weight lets the title take all width left after the icon, so a long title wraps
            // instead of pushing the icon out of the row.
            HtgText(
                text = state.title,
                modifier = HtgTextModifier.weight(1f),
                style = HtgTheme.localTypeScale.primary,
            )
            Spacer(width = HtgTheme.spacing.xxSmall8)
            HtgIcon(
                icon = HtgTheme.icons.illustrations.rewards.voucher,
                size = IconSize.XLarge,
                indicatorColor = IconColor.GrayExtraDark,
                contentDescription = null,
            )
        }

        Spacer(height = HtgTheme.spacing.two2)

        HtgText(
            text = stringResource(R.string.app_rewards_voucher_get_money_back_on_booking),
            style = HtgTheme.localTypeScale.strong,
        )

        Spacer(height = HtgTheme.spacing.small16)

        dottedLine()

        Spacer(height = HtgTheme.spacing.small16)

        HtgRow {
            // The [DATE] token in the resource is swapped for state.expiryDate exactly as given,
            // so the date must arrive already formatted for display. If the translated string has
            // no [DATE] token, no date appears.
            HtgText(
                text = stringResource(R.string.app_rewards_voucher_expires_on).replace("[DATE]", state.expiryDate),
                modifier = HtgTextModifier.weight(1f),
                style = HtgTheme.localTypeScale.tertiary.withFadedColor(),
            )
            Spacer(width = HtgTheme.spacing.small16)
            // This label has no weight, so it sits at the row's end, directly above state.code in
            // the next row, which is also unweighted.
            HtgText(
                text = stringResource(R.string.app_rewards_voucher_voucher_code),
                style = HtgTheme.localTypeScale.tertiary.withFadedColor(),
            )
        }

        HtgRow {
            // The [TERMS] placeholder is replaced by a clickable terms of service link
            val terms = RichText(stringResource(R.string.app_rewards_voucher_terms_of_service_apply)).replace(
                "[TERMS]",
                RichText.Builder().apply {
                    appendLink(
                        text = stringResource(R.string.app_rewards_voucher_terms_of_service),
                        onClick = { onTermsClick() },
                    )
                }.toRichText(),
            )
            // Weight 1 keeps the terms text to the left of the code. Vertical centering lines it
            // up with the code, which uses the larger strong style.
            HtgText(
                text = terms,
                modifier = HtgTextModifier.weight(1f).align(Alignment.CenterVertically),
                style = HtgTheme.localTypeScale.tertiary.withFadedColor(),
            )
            Spacer(width = HtgTheme.spacing.small16)
            HtgText(
                text = state.code,
                style = HtgTheme.localTypeScale.strong,
            )
        }

        Spacer(height = HtgTheme.spacing.small16)

        dottedLine()

        Spacer(height = HtgTheme.spacing.small16)

        // This call works because VoucherStatusViewGroup is an extension on HtgColumnScope, so the
        // views it emits stack inside this card's column.
        VoucherStatusViewGroup(
            status = state.status,
            onRedeemClick = onRedeemClick,
            onContactSupportClick = onContactSupportClick,
        )
    }
}

/**
 * Maps each VoucherStatus to its bottom section. Redeemed shows only the code list. Cancelled and
 * Paid show one status line. Pending, Processing and ContactSupport take their row content from
 * VoucherSlots. ReadyToRedeem and ContactSupport add a full-width action button. The callbacks
 * default to no-ops, so a caller can leave out the ones it does not need.
 */
@Composable
private fun HtgColumnScope.VoucherStatusViewGroup(
    status: VoucherStatus,
    onRedeemClick: () -> Unit = {},
    onContactSupportClick: () -> Unit = {},
) {
    when (status) {
        is VoucherStatus.Redeemed ->
            if (status.codes.isNotEmpty()) {
                voucherCodeList(status.codes)
            }

        VoucherStatus.Cancelled ->
            StyledText(
                text = stringResource(R.string.app_rewards_voucher_status_booking_cancelled),
                tone = Tone.Neutral,
            )

        VoucherStatus.Pending ->
            HtgRow(content = VoucherSlots.pendingContent)

        VoucherStatus.Processing ->
            HtgRow(
                verticalAlignment = Alignment.CenterVertically,
                content = VoucherSlots.processingContent,
            )

        is VoucherStatus.ReadyToRedeem -> {
            StyledText(
                text = stringResource(R.string.app_rewards_voucher_status_ready_to_redeem),
                tone = Tone.Success,
            )
            Spacer(height = HtgTheme.spacing.small16)
            // The spacer after the list is added only with the list, so the gap before the button
            // stays at 16. For example, with no codes the order is text, 16, button; with two
            // codes it is text, 16, list, 16, button.
            if (status.codes.isNotEmpty()) {
                voucherCodeList(status.codes)
                Spacer(height = HtgTheme.spacing.small16)
            }
            HtgButton(
                text = stringResource(R.string.app_rewards_voucher_redeem_now),
                onClick = onRedeemClick::invoke,
                modifier = HtgButtonModifier.fillMaxWidth(),
                size = ButtonSize.Small,
            )
        }

        is VoucherStatus.Paid ->
            StyledText(
                text = stringResource(R.string.app_rewards_voucher_status_paid),
                tone = Tone.Success,
            )

        is VoucherStatus.ContactSupport -> {
            HtgRow(content = VoucherSlots.supportContent)
            Spacer(height = HtgTheme.spacing.small16)
            HtgButton(
                text = stringResource(R.string.app_rewards_voucher_contact_customer_support),
                onClick = onContactSupportClick::invoke,
                style = ButtonStyle.PrimaryOutline,
                isLoading = status.isLoading,
                size = ButtonSize.Small,
                modifier = HtgButtonModifier.fillMaxWidth(),
            )
        }
    }
}

/**
 * Draws a full-width table: a header row from VoucherSlots.codeListHeader, then one row per code.
 * Each row shows the name on the left, using the free width, and the value on the right in strong
 * color. An empty list would show only the header, so both callers check isNotEmpty first.
 */
@Composable
private fun voucherCodeList(list: List<VoucherCode>) {
    HtgColumn(modifier = HtgColumnModifier.fillMaxWidth()) {
        HtgRow(content = VoucherSlots.codeListHeader)

        // A 4 gap comes before every row, including the first one. For example, two codes give
        // header, 4, row, 4, row.
        list.forEach { item ->
            Spacer(height = HtgTheme.spacing.xxxSmall4)

            HtgRow(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                HtgText(
                    text = item.name,
                    modifier = HtgTextModifier.weight(1f),
                    style = HtgTheme.localTypeScale.secondary,
                )
                Spacer(width = HtgTheme.spacing.small16)
                HtgText(
                    text = item.value,
                    style = HtgTheme.localTypeScale.strong.withStrongColor(),
                )
            }
        }
    }
}
