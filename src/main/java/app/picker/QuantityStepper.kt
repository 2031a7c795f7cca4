/*
 * Draws one full-width row for an integer selector: an optional small icon, a title that fills the
 * spare width, then a minus button, the current value and a plus button. The composable keeps no
 * count of its own. Each button passes the whole selector to its callback, and the caller must
 * supply a new selector with the updated value and enable flags. Whether a button can be pressed
 * comes only from minusEnabled and plusEnabled, never from the value itself.
 */
package app.picker

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.style.TextAlign
import app.icons.controls.minus
import app.icons.controls.plus
import app.icons.set.controls
import app.icons.standard
import app.ui.compose.HtgTheme
import app.ui.components2.ButtonStyle
import app.ui.components2.HtgButton
import app.ui.components2.HtgModifier
import app.ui.components2.HtgModifier2
import app.ui.components2.HtgText
import app.ui.components2.Spacer
import app.ui.layout.HtgRow
import app.ui.layout.ThemedModifier
import app.ui.units.toDp
import iconmodifier.HtgIconRow
import iconmodifier.IconSize

@Composable
fun QuantityStepper(
    selector: SelectorState.IntSelectorState,
    onMinusClick: (SelectorState.IntSelectorState) -> Unit,
    onPlusClick: (SelectorState.IntSelectorState) -> Unit
) {
    HtgRow(
        modifier = with(HtgModifier2) { ThemedModifier.fillMaxWidth().padding(HtgTheme.spacing.small16) },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon and its trailing gap are added together, so a selector without an icon starts
        // with the title at the row's padding edge.
        if (selector.icon != null) {
            HtgIconRow(selector.icon, iconSize = IconSize.Small)
            Spacer(width = HtgTheme.spacing.small16)
        }
        // Weight 1 with a single line lets the title absorb or give up space, which keeps the
        // stepper controls pinned to the right edge whatever the title length.
        HtgText(
            text = selector.title,
            modifier = HtgModifier.weight(1f),
            style = HtgTheme.typography.body,
            maxLines = 1,
        )
        Spacer(width = HtgTheme.spacing.small16)
        HtgButton(
            onClick = { onMinusClick(selector) },
            style = ButtonStyle.PrimaryOutline,
            enabled = selector.minusEnabled,
            icon = HtgTheme.icons.standard.controls.minus
        )
        Spacer(width = HtgTheme.spacing.xxSmall8)
        // Fixed width of two glyphs so the value does not shift the buttons
        HtgText(
            text = selector.value.toString(),
            textAlignment = TextAlign.Center,
            modifier = with(HtgModifier) { HtgModifier.width(HtgTheme.typography.body.fontSize.toDp() * 2) },
            style = HtgTheme.typography.body,
        )
        Spacer(width = HtgTheme.spacing.xxSmall8)
        HtgButton(
            onClick = { onPlusClick(selector) },
            style = ButtonStyle.PrimaryOutline,
            enabled = selector.plusEnabled,
            icon = HtgTheme.icons.standard.controls.plus
        )
    }
}
