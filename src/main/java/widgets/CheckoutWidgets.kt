/*
 * Compose pieces for the checkout page. The main layout passes the title, navigation icon and
 * content on to HtgTopBarLayout. The status view fills the screen, centres its content, and
 * switches between a spinner and an error message with a back button. The card is a full-width
 * HtgColumn with a shadow in the theme's large shape and vertical padding from the theme.
 */
package widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.compose.HtgTheme
import app.ui.components2.HtgTopBarLayout
import app.ui.components2.IconParams
import app.ui.layout.HtgColumnScope
import layout.HtgColumn
import layout.HtgColumnModifier
import com.teldevo.R

/** The checkout's page: a top bar with [title] and back, over the content. */
@Composable
fun CheckoutMainLayout(title: String, topBarAlpha: Float, navigationIcon: IconParams, content: @Composable HtgColumnScope.() -> Unit) {
    HtgTopBarLayout(title = title, navigationIcon = navigationIcon, content = content)
}

/** Shown while the checkout isn't there: a spinner while it loads, else a message and a way back. */
@Composable
fun CheckoutStatusView(isError: Boolean, onBack: () -> Unit, onAction: (Any?) -> Unit) {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // A false isError means the checkout is still loading, so only a spinner shows and there
        // is no way out until the caller sets the flag.
        if (!isError) {
            CircularProgressIndicator()
        } else {
            Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(HtgTheme.spacing.small16)) {
                Text(stringResource(R.string.app_checkout_unavailable))
                // The action is called with null before onBack, so a listener hears about the
                // press before navigation leaves the screen.
                Button(onClick = { onAction(null); onBack() }) { Text(stringResource(R.string.app_checkout_back)) }
            }
        }
    }
}

/** A card with rounded corners and a shadow. */
@Composable
fun RoundedCard(content: @Composable () -> Unit) {
    HtgColumn(HtgColumnModifier.fillMaxWidth().shadow(HtgTheme.elevation.small, HtgTheme.shapes.large).padding(vertical = HtgTheme.spacing.xxxSmall4)) {
        content()
    }
}
