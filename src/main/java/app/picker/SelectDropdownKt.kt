/*
 * Shows a settings row with a title and a pill button labelled with the active option, plus a
 * select menu placed below it that lists every option. All content comes from the
 * DropdownSelectorState. The pill tap, the dismiss request and each option tap hand that same
 * state object back through the callbacks, and nothing here changes it, so the caller must supply
 * a new state for the screen to change.
 */
package app.picker

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.icons.arrows.chevronDown
import app.icons.sets.arrows
import app.icons.source.toIconSource
import app.picker.SelectorState.DropdownSelectorState
import app.ui.compose.AppTheme
import app.ui.components.AppText
import app.ui.components2.PillButton
import app.ui.components.PillButtonStyle
import app.ui.components.Spacer
import app.ui.layout.DisplayPosition
import app.ui.layout.HtgBox
import app.ui.layout.HtgRow
import app.ui.layout.HtgRowModifier
import app.ui.modifier.withModifier
import app.ui.layout.HtgSelectMenu
import app.ui.layout.LazyScope
import com.teldevo.ui.theme.foundation.withStrongColor

@Composable
internal fun selectDropdown(
    state: DropdownSelectorState,
    onDropdownDismissRequest: (DropdownSelectorState) -> Unit,
    onSelectorPillClick: (DropdownSelectorState) -> Unit,
    onSelectionChanged: (DropdownSelectorState, SelectorOption) -> Unit
) {
    // Visibility follows state.isSelectorOpen only. Dismissing and tapping the pill just report to
    // the callbacks, so the caller must update selectorOpen to open or close the menu.
    HtgSelectMenu(
        show = state.isSelectorOpen,
        onDismissRequest = { onDropdownDismissRequest(state) },
        displayPosition = DisplayPosition.Below(),
        menuContent = { buildSelectMenu(state, onSelectionChanged) }
    )
    HtgRow(
        modifier = HtgRowModifier.withModifier(Modifier.fillMaxWidth().padding(AppTheme.spacing.small16)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1 gives the title all width the pill leaves over, keeping the pill at the row's
        // end; long titles are cut to one line.
        AppText(
            text = state.title,
            modifier = Modifier.weight(1F),
            style = AppTheme.localTypeScale.bodyCopy,
            maxLines = 1
        )
        Spacer(width = AppTheme.spacing.small16)
        PillButton(
            onClick = { onSelectorPillClick(state) },
            text = state.activeOption.label,
            trailingIcon = AppTheme.icons.arrows.chevronDown.toIconSource(),
            style = PillButtonStyle.Basic
        )
    }
}

private fun LazyScope.buildSelectMenu(
    state: DropdownSelectorState,
    onSelectionChanged: (DropdownSelectorState, SelectorOption) -> Unit
) {
    // One entry per option, in list order.
    items(state.options) { option ->
        val resolvedStyle = if (option == state.activeOption) {
            AppTheme.localTypeScale.listItem.withStrongColor()
        } else {
            AppTheme.localTypeScale.listItem
        }

        HtgBox(
            modifier = HtgRowModifier.withModifier(Modifier
                .clickable { onSelectionChanged(state, option) })
        ) {
            AppText(
                text = option.label,
                style = resolvedStyle,
                modifier = Modifier.padding(AppTheme.spacing.small16).fillMaxWidth()
            )
        }
    }
}
