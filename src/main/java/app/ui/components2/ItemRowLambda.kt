package app.ui.components2

import androidx.compose.runtime.Composable
import com.teldevo.ui.theme.foundation.withFadedColor
import com.teldevo.ui.theme.foundation.withStrongColor
import iconmodifier.ContentColor
import iconmodifier.IconSize
import iconmodifier.ThemedIcon
import layout.RowContentScope
import theme.AppTheme

/**
 * Row content of a dropdown item: the item's icon, a spacer and the item's title.
 *
 * @property item The dropdown item containing icon and title to render
 */
internal class ItemRowLambda(
    private val item: TopBarActionItem,
) {
    /**
     * Renders the item's icon, followed by its title styled with the strong and faded color.
     *
     * @param rowScope The scope of the enclosing row
     */
    @Composable
    fun renderItemRow(rowScope: RowContentScope) {
        // The item's title is passed to the icon and is also shown as text beside it.
        ThemedIcon(
            item.icon,
            IconSize.Medium,
            ContentColor.GrayExtraDark,
            item.title,
        )
        // A fixed theme gap separates the icon from the title.
        Spacer(width = AppTheme.spacing.xxSmall8)
        // The faded color is applied after the strong color, so it comes last in the style chain.
        ThemedText(
            text = item.title,
            style = AppTheme.localTypeScale.body.withStrongColor().withFadedColor(),
        )
    }
}
