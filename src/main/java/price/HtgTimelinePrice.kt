/*
 * Draws a clickable column of price lines, each with its label on the left and its price on the
 * right. The total comes first in the strong style, followed by each instalment. The file also
 * holds a dialog that shows a single text with an OK button.
 */
package price

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.Modifier
import app.ui.compose.HtgTheme
import app.ui.components2.HtgText
import app.ui.modifier.ModifierFactory
import app.ui.modifier.composeModifier

/** A price as it is paid over time: the total, then each instalment with its amount. */
@Immutable
data class HtgTimelinePriceState(val total: Pair<String, String>?, val items: List<Item>) {
    /**
     * A null price shows as an empty string on the right.
     */
    data class Item(val label: String, val price: String?)
}

@Composable
fun HtgTimelinePrice(state: HtgTimelinePriceState, onClick: () -> Unit, modifier: ModifierFactory = app.ui.layout.HtgColumnModifier) {
    // The whole column, total and instalments alike, is one tap target that calls onClick.
    Column(modifier.composeModifier().fillMaxWidth().clickable(onClick = onClick)) {
        // When total is null only the instalments show, and if items is also empty the column
        // draws nothing.
        state.total?.let { (label, price) -> line(label, price, strong = true) }
        state.items.forEach { line(it.label, it.price.orEmpty(), strong = false) }
    }
}

@Composable
private fun line(label: String, price: String, strong: Boolean) {
    val style = if (strong) HtgTheme.typography.bodyStrong else HtgTheme.typography.body
    // At full width, SpaceBetween pushes the price to the right edge.
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        HtgText(label, style = style)
        HtgText(price, style = style)
    }
}

/** A piece of information in a dialog the user closes. */
@Composable
fun InformationBottomDialog(value: String, onDismissRequest: () -> Unit) {
    // Tapping OK and dismissing the dialog from outside both call onDismissRequest.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = { TextButton(onClick = onDismissRequest) { Text("OK") } },
        text = { Text(value) },
    )
}
