/*
 * Draws one Material button that spans the page width and shows closeText.
 */
package app.settings.button

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Button
import androidx.compose.material3.Text

/** The full-width button that ends a settings page. */
@Composable
fun CloseButton(closeText: String, onActionClicked: () -> Unit, isEnabled: Boolean) {
    // The 16 dp padding applies on every side. When isEnabled is false the button is disabled, and
    // taps never reach onActionClicked.
    Button(onActionClicked, Modifier.fillMaxWidth().padding(16.dp), enabled = isEnabled) { Text(closeText) }
}
