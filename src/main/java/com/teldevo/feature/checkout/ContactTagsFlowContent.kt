/*
 * Emits the icons for the contact's iconNames into the given row scope.
 */
package com.teldevo.feature.checkout

import androidx.compose.runtime.Composable
import com.teldevo.feature.checkout.CheckoutContract.ContactInfo
import icon.ResolvedIcon
import layout.HtgRowScope
import resolver.IconResolver

internal class ContactTagsFlowContent(
    private val info: ContactInfo,
) {
    @Composable
    fun renderContactTags(flow: HtgRowScope) {
        // Produces one resolved icon per name, in list order. An empty list renders nothing.
        info.iconNames.map {
            ResolvedIcon(IconResolver.resolve(it))
        }
    }
}
