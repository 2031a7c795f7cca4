/*
 * Draws a section title as full-width text in the theme's text style, using large spacing as the
 * second of four padding values and small spacing for the other three.
 */
package app.picker

import androidx.compose.runtime.Composable
import components.AppModifier
import components.AppText
import theme.AppTheme

@Composable
fun SelectorStateContent(state: SelectorState.SectionTitleState) {
    AppText(
        text = state.title,
        modifier = AppModifier.fillMaxWidth().padding(
            AppTheme.spacing.small16,
            AppTheme.spacing.large32,
            AppTheme.spacing.small16,
            AppTheme.spacing.small16
        ),
        style = AppTheme.localTypeScale.textStyle
    )
}
