/*
 * Lays out a title, body text and an outlined button in one column, all from string resources;
 * what a tap does is left to the caller.
 */
package mobility

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.teldevo.R

/** Offers a transfer to the booked place; [onClick] opens the transfer partner. */
@Composable
fun MobilityCard(onClick: () -> Unit) {
    Column {
        Text(stringResource(R.string.app_mobility_card_title), style = MaterialTheme.typography.titleMedium)
        Text(stringResource(R.string.app_mobility_card_text))
        // The button does nothing itself beyond calling onClick.
        OutlinedButton(onClick = onClick) { Text(stringResource(R.string.app_mobility_card_action)) }
    }
}
