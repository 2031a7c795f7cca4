/*
 * Draws the notifications question as a title, a text and two buttons. Neither button acts by
 * itself: each sends one event to the order confirmation's view model through onEvent.
 */
package com.teldevo.ui.screens.confirmation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.teldevo.R

/** Asks the user to turn on notifications about the booking, or to dismiss the question. */
@Composable
fun NotificationsAlert(onEvent: (OrderConfirmationViewModel.ConfirmationEvent) -> Unit) {
    Column {
        Text(stringResource(R.string.app_notifications_alert_title), style = MaterialTheme.typography.titleMedium)
        Text(stringResource(R.string.app_notifications_alert_text))
        Row {
            // Only sends the request event; asking for the permission is up to whoever handles
            // onEvent.
            Button(onClick = { onEvent(OrderConfirmationViewModel.ConfirmationEvent.NotificationPermissionRequested) }) {
                Text(stringResource(R.string.app_notifications_alert_enable))
            }
            // Sends the dismiss event; hiding this alert depends on how the caller handles it.
            TextButton(onClick = { onEvent(OrderConfirmationViewModel.ConfirmationEvent.NotificationPermissionDismissed) }) {
                Text(stringResource(R.string.app_notifications_alert_dismiss))
            }
        }
    }
}
