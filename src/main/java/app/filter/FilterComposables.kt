/*
 * Provides three reusable composable lambdas for the filter screen. The first is a title row: a
 * filter icon, a narrow horizontal spacer and full-width title text. The second is a block holding
 * a vertical spacer followed by a divider. The third shows that same spacer-and-divider block
 * inside a full-width, centred column, so any change to spacerContent also changes
 * visibilityContent.
 */
package app.filter

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import app.icons4.getFilterIcon
import app.ui.components2.HtgDivider
import app.ui.components2.HtgModifier2
import app.ui.components2.HtgText
import app.ui.components2.SpacerComponent
import app.ui.compose.HtgTheme
import app.ui.compose.ThemeResourceResolver
import app.ui.layout.HtgColumn
import app.ui.layout.HtgColumnScope
import app.ui.layout.Modifier3
import app.ui.layout.RowScope2
import icon.IconResolver
import iconmodifier.ContentColor
import iconmodifier.HtgIconRow
import iconmodifier.IconSize
import iconsets.GeneralIcons
import resources.R

object FilterComposables {

    /**
     * The icon set is resolved from the current theme states each time this lambda composes, so
     * the icon follows theme changes.
     */
    val titleContent: @Composable RowScope2.() -> Unit = {
        HtgIconRow(
            icon = getFilterIcon(GeneralIcons.from(IconResolver.resolve(HtgTheme.getStates()))),
            iconSize = IconSize.Medium,
            contentColor = ContentColor.GrayExtraDarkColor,
        )
        SpacerComponent.Spacer(
            spaceWidth = HtgTheme.getSpacing().xxSmall8,
        )
        HtgText(
            text = ThemeResourceResolver.stringResource(R.string.app_filters_text_filter_title),
            modifier = HtgModifier2.fillMaxWidth(),
            style = HtgTheme.getLocalTypeScale().title,
        )
    }

    val spacerContent: @Composable HtgColumnScope.() -> Unit = {
        SpacerComponent.Spacer(spaceHeight = HtgTheme.getSpacing().small16)
        HtgDivider()
    }

    /**
     * The scope is AnimatedVisibilityScope, so this lambda can only be passed as the content of an
     * animated-visibility container.
     */
    val visibilityContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        HtgColumn(
            modifier = Modifier3.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
            content = spacerContent,
        )
    }
}
