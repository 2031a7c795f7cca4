/*
 * Shows the delete-account settings page: a top bar whose lazy body lists a subtitle, a body text
 * and a close button, in that order. The two texts come from DeleteAccountState, while the title
 * and the button label are resolved from string resources.
 */
package app.settings.deleteaccount

import androidx.compose.runtime.Composable
import app.settings.button.CloseButton
import app.settings.topbar.SettingsTopBar
import app.ui.compose.HtgTheme
import app.ui.compose.ThemeResourceResolver
import app.ui.components2.HtgModifier2
import app.ui.components2.HtgText
import app.ui.layout.LayoutDefaults
import app.ui.layout.LazyScope
import app.resources.R_strings

@Composable
fun DeleteAccountScreen(
    state: DeleteAccountState,
    onCloseClicked: () -> Unit,
) {
    // Back navigation is turned off and a close control is shown instead. onBackPressed and the
    // bottom button both receive onCloseClicked, so leaving by either route runs the same
    // callback.
    SettingsTopBar(
        title = ThemeResourceResolver.resolveString(R_strings.app_settings_account_delete_title),
        onBackPressed = onCloseClicked,
        verticalArrangement = LayoutDefaults.verticalArrangement(),
        canGoBack = false,
        canShowClose = true,
        stickySectionContent = null,
        reversed = false,
    ) {
        addSettingsItems(onCloseClicked, state)
    }
}

private fun LazyScope.addSettingsItems(
    onCloseClicked: () -> Unit,
    state: DeleteAccountState,
) {
    item("Subtitle", "Subtitle") {
        // The subtitle is padded on both axes, while the body text below sets only horizontal
        // padding. Both use the same small16 horizontal spacing, so their edges line up.
        HtgText(
            text = state.subtitle,
            style = HtgTheme.getLocalTypeScale().subtitle(),
            modifier = HtgModifier2.DEFAULT.paddingSymmetric(
                HtgModifier2.DEFAULT,
                horizontal = HtgTheme.getSpacing().small16,
                vertical = HtgTheme.getSpacing().large32
            ),
        )
    }

    item("BodyText", "BodyText") {
        HtgText(
            text = state.bodyText,
            style = HtgTheme.getLocalTypeScale().body(),
            // vertical padding keeps its default value
            modifier = HtgModifier2.DEFAULT.padding(
                HtgModifier2.DEFAULT,
                horizontal = HtgTheme.getSpacing().small16,
            )

        )
    }

    item("ActionButton", "ActionButton") {
        // isEnabled is fixed to true, so the button never depends on the state.
        CloseButton(closeText = ThemeResourceResolver.resolveString(R_strings.app_settings_delete_account_close_CTA),
            onActionClicked = onCloseClicked,
            isEnabled = true
        )
    }
}
