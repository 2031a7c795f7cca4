/*
 * Renders one contact row as a resolved icon followed by a padded body-style label. Both the icon
 * and the label are derived from the info's paymentOption.
 */
package com.teldevo.feature.checkout

import androidx.compose.runtime.Composable
import com.teldevo.feature.checkout.CheckoutContract.ContactInfo
import app.ui.components2.HtgText
import components.TextModifier
import icon.ResolvedIcon
import layout.HtgRowScope
import mapping.toIconName
import resolver.IconResolver
import app.ui.compose.HtgTheme

internal class ContactInfoRowContent(
    private val info: ContactInfo,
) {
    @Composable
    fun renderContactRow(row: HtgRowScope) {
        ResolvedIcon(IconResolver.resolve(info.paymentOption?.toIconName()))
        // If paymentOption is null, the label is an empty string rather than being omitted, so the
        // padded text element is still emitted.
        HtgText(
            text = info.paymentOption?.displayName ?: "",
            style = HtgTheme.style.body,
            modifier = TextModifier.padding(horizontal = HtgTheme.spacing.xxSmall8),
        )
    }
}
