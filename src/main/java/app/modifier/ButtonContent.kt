package app.modifier

import app.icons.ButtonIcon
import app.icons.IconResolver
import app.icons3.IconFactory
import app.ui.compose.HtgTheme
import app.ui.theme.ColorScheme

/**
 * Button content model.
 */
sealed class ButtonContent {

    /**
     * This as [Content], or null otherwise.
     */
    val asContent: Content?
        inline get() = this as? Content

    /**
     * Button content: [bodyText], [isEnabled], [icon] and the [onClick] callback.
     */
    data class Content(
        val bodyText: String,
        val isEnabled: Boolean = true,
        val icon: ButtonIcon = IconFactory.create(
            tint = ColorScheme.tint(colorScheme = IconResolver.resolve(HtgTheme.states))
        ),
        val onClick: () -> Unit
    ) : ButtonContent()
}
