package app.ui.components2

import androidx.compose.runtime.Composable
import iconmodifier.ContentColor
import iconmodifier.IconSize
import iconmodifier.ThemedIcon
import app.ui.layout.BoxAlignModifier

/**
 * Box content that renders the icon of an action item.
 *
 * @property actionItem The action item to render
 */
internal class ItemBoxLambda(
    private val actionItem: TopBarActionItem
) {
    /**
     * Renders the action item's icon in a Box context.
     *
     * @param boxScope The scope of the enclosing box
     */
    @Composable
    internal fun renderItemBox(boxScope: BoxAlignModifier) {
        with(boxScope) {
            // The icon is drawn at medium size in extra-dark gray, and the item's title is passed
            // as its last argument.
            ThemedIcon(
                actionItem.icon,
                IconSize.Medium,
                ContentColor.GrayExtraDark,
                actionItem.title,
            )
        }
    }
}
