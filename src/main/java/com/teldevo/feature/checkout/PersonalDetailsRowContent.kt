/*
 * Renders the personal-details header row: a badge fixed at 1, a heading that fills the free
 * width, and an optional flat edit button. A click on that button sends EditPersonalDetails(false)
 * through onEvent.
 */
package com.teldevo.feature.checkout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.teldevo.feature.checkout.CheckoutContract.CheckoutEvent
import com.teldevo.feature.checkout.CheckoutContract.PersonalDetails
import app.ui.components2.ButtonStyle
import app.ui.components2.HtgButton
import app.ui.components2.HtgModifier
import app.ui.components2.HtgText
import components.TextModifier
import layout.HtgRowScope
import resources.R
import app.ui.compose.HtgTheme
import theme.resolveString

internal class PersonalDetailsRowContent(
    private val details: PersonalDetails,
    private val onEvent: (CheckoutEvent) -> Unit,
) {
    /**
     * The edit event always carries false. Nothing from details is passed with it.
     */
    private fun sendEditClick(onEvent: (CheckoutEvent) -> Unit) {
        onEvent(CheckoutEvent.EditPersonalDetails(false))
    }
    @Composable
    fun renderPersonalDetails(row: HtgRowScope) {
        // The badge count is hard-coded to 1 and does not depend on details.
        showCountBadgeEntry(count = 1)
        HtgText(
            text = resolveString(R.string.app_booking_personal_details),
            style = HtgTheme.style.heading,
            lines = 1,
            modifier = with(row) {
                // weight(1f) lets the heading take all width left beside the badge and button, and
                // the single-line limit keeps it from growing taller.
                TextModifier.padding(horizontal = HtgTheme.spacing.xxSmall8).weight(1f)
            },
        )
        // When isEditable is false, no button is emitted, and the heading's weight then takes the
        // space the button would have used.
        if (details.isEditable) {
            // showProgress follows isEditInProgress, and the tag gives the button a stable
            // identifier to look it up by.
            HtgButton(
                modifier = HtgModifier.tagged("editPersonalDetailsButton"),
                text = resolveString(R.string.app_booking_edit),
                style = ButtonStyle.Flat,
                showProgress = details.isEditInProgress,
                onClick = remember(onEvent) { { sendEditClick(onEvent) } },
            )
        }
    }
}
