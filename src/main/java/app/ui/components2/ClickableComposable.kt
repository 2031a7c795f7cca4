package app.ui.components2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.icons3.IconComposables
import app.ui.colors.themedIcon
import app.ui.compose.primaryButtonIcon
import app.ui.compose.secondaryButtonIcon
import app.ui.icons.ButtonIcon
import app.ui.icons.resolveIcon

/**
 * Composable click content showing a clickable button icon.
 */
sealed class ClickableComposable private constructor(val content: @Composable () -> Unit) {

    /** Click content using the primary button icon. */
    class PrimaryAction(onClick: () -> Unit) : ClickableComposable(
        buildContent(primaryButtonIcon(themedIcon(resolveIcon(IconComposables.iconSet()))), onClick),
    )

    /** Click content using the secondary button icon. */
    class SecondaryAction(onClick: () -> Unit) : ClickableComposable(
        buildContent(secondaryButtonIcon(themedIcon(resolveIcon(IconComposables.iconSet()))), onClick),
    )

    /** Click content showing the back arrow. */
    class NavigationAction(onClick: () -> Unit) : ClickableComposable(buildContent(app.icons3.ArrowLeftIcon(), onClick))

    /**
     * buildContent lives here because it is called in superclass constructor arguments, where no
     * instance members exist yet.
     */
    companion object {

        /**
         * The icon is resolved once, when the action is constructed, and the returned lambda
         * reuses it on every composition. The remember helpers key only on onClick, so anything
         * else the icon depends on is not re-read while the same action is kept.
         */
        private fun buildContent(icon: ButtonIcon, onClick: () -> Unit): @Composable () -> Unit = {
            ClickableIcon(icon, onClick)
        }

        /** The back-arrow click content of a top bar. */
        fun navigationClick(onClick: () -> Unit): NavigationAction = NavigationAction(onClick)

        /** Remembers a [PrimaryAction], recreated when [onClick] changes. */
        @Composable
        fun rememberPrimaryAction(onClick: () -> Unit): PrimaryAction = remember(onClick) { PrimaryAction(onClick) }

        /** Remembers a [SecondaryAction], recreated when [onClick] changes. */
        @Composable
        fun rememberSecondaryAction(onClick: () -> Unit): SecondaryAction = remember(onClick) { SecondaryAction(onClick) }
    }
}
