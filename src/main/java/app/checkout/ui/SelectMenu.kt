/*
 * Shows a list-style select menu whose open flag and message come from SelectMenuState, with both
 * dismiss callbacks passed straight through to HtgSelectMenu. The menu body is a padded column
 * holding a large filled alert icon in the error color above the state's text.
 */
package app.checkout.ui

import androidx.compose.runtime.Composable
import app.ui.components2.HtgText
import components.Spacer
import iconmodifier.ContentColor
import iconmodifier.HtgIconRow
import iconmodifier.IconSize
import icons.alert
import iconsources.toIcon
import iconstyles.filled
import layout.HtgColumn
import layout.HtgModifier
import layout.HtgSelectMenu
import app.ui.layout.LazyScope
import layout.SelectMenuStyle
import app.ui.compose.HtgTheme

@Composable
fun SelectMenu(
    state: SelectMenuState,
    onDismissRequest: () -> Unit,
    onDismissed: () -> Unit,
) {
    HtgSelectMenu(
        isOpen = state.isOpen,
        onDismissRequest = onDismissRequest,
        onDismissed = onDismissed,
        style = SelectMenuStyle.List(),
    ) {
        addMenuItems(state = state)
    }
}

/**
 * Adds a single lazy item, so the menu lists no choices, only this alert content.
 */
private fun LazyScope.addMenuItems(state: SelectMenuState) {
    item {
        HtgColumn(
            modifier = HtgModifier.padding(HtgTheme.spacing.small16)
        ) {
            HtgIconRow(
                icon = HtgTheme.icons.alert().filled().toIcon(),
                size = IconSize.XLarge,
                iconContentColor = ContentColor.Error,
            )
            // Equal small16 spacers separate the icon from the text and pad below the text.
            Spacer(spacing = HtgTheme.spacing.small16)
            HtgText(
                text = state.text,
                color = HtgTheme.colors.text
            )
            Spacer(spacing = HtgTheme.spacing.small16)
        }
    }
}
