package app.picker

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.picker.SelectorState.BooleanToggleState
import app.ui.compose.AppTheme
import app.ui.components.AppText
import app.ui.components.Spacer
import app.ui.components2.StatefulCheckbox
import app.ui.components.Switch
import app.ui.icon.AppIcon
import app.ui.icon.IconStyle
import app.ui.layout.HtgRow
import app.ui.layout.HtgRowModifier
import app.ui.modifier.withModifier

@Composable
internal fun checkboxRow(
    state: BooleanToggleState,
    onCheckedChange: (BooleanToggleState) -> Unit
) {
    HtgRow(
        modifier = HtgRowModifier.withModifier(Modifier.fillMaxWidth()
            .padding(horizontal = AppTheme.spacing.small16, vertical = AppTheme.spacing.xxSmall8)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon and its gap are added together, so without an icon the title starts at the
        // padding edge.
        if (state.icon != null) {
            AppIcon(state.icon, style = IconStyle.OnMuted)
            Spacer(width = AppTheme.spacing.small16)
        }
        AppText(state.title,
            modifier = Modifier.weight(1F),
            style = AppTheme.localTypeScale.bodyCopy,
            maxLines = 1
        )

        Spacer(width = AppTheme.spacing.small16)

        // The toggle is shown either as a switch or as a checkbox
        if (state.isSwitch) {
            // The value passed by the control is dropped and the unchanged state goes back, so the
            // caller must work out the new value from state.isChecked. The checkbox below does the
            // same.
            Switch(
                checked = state.isChecked,
                onCheckedChange = { onCheckedChange(state) }
            )
        } else {
            StatefulCheckbox(
                checked = state.isChecked,
                onCheckedChange = { onCheckedChange(state) }
            )
        }
    }
}
