/*
 * A closed set of icon content colours: singleton objects name theme colour slots, and CustomColor
 * wraps an explicit Compose Color. The composable resolveColor turns any member into a concrete
 * Color by reading HtgTheme.colors or the material content colour and alpha locals. The companion
 * gives short-name accessors that hand back the same singletons.
 */
package iconmodifier

import androidx.compose.material.LocalContentAlpha
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.compose.HtgTheme

sealed class ContentColor {

    object GrayDarkColor : ContentColor() {
        /**
         * Equality is by type, which for a singleton object gives the same answer as identity, and
         * hashCode is a fixed constant so equal values always hash alike.
         */
        override fun equals(other: Any?): Boolean = this === other || other is GrayDarkColor

        override fun hashCode(): Int = 1850941790

        override fun toString(): String = "GrayDark"
    }

    /**
     * GrayColor keeps the inherited identity equals and hashCode, which behave the same for a
     * singleton, and it has no short name in the companion.
     */
    object GrayColor : ContentColor() {
        override fun toString(): String = "Gray"
    }

    object GrayExtraDarkColor : ContentColor() {
        override fun equals(other: Any?): Boolean = this === other || other is GrayExtraDarkColor

        override fun hashCode(): Int = -493474114

        override fun toString(): String = "GrayExtraDark"
    }

    object WhiteColor : ContentColor() {
        override fun equals(other: Any?): Boolean = this === other || other is WhiteColor

        override fun hashCode(): Int = 225468772

        override fun toString(): String = "White"
    }

    object PrimaryColor : ContentColor() {
        override fun equals(other: Any?): Boolean = this === other || other is PrimaryColor

        override fun hashCode(): Int = 295649405

        override fun toString(): String = "Primary"
    }

    object SuccessColor : ContentColor() {
        override fun equals(other: Any?): Boolean = this === other || other is SuccessColor

        override fun hashCode(): Int = -1256754562

        override fun toString(): String = "Success"
    }

    object ErrorColor : ContentColor() {
        override fun equals(other: Any?): Boolean = this === other || other is ErrorColor

        override fun hashCode(): Int = 209151811

        override fun toString(): String = "Error"
    }

    object WarningColor : ContentColor() {
        override fun equals(other: Any?): Boolean = this === other || other is WarningColor

        override fun hashCode(): Int = 1734861335

        override fun toString(): String = "Warning"
    }

    object UnspecifiedColor : ContentColor() {
        override fun equals(other: Any?): Boolean = this === other || other is UnspecifiedColor

        override fun hashCode(): Int = -1982789582

        override fun toString(): String = "Unspecified"
    }

    /**
     * The label mentions alpha because resolveColor combines the local content colour with the
     * local content alpha for this case.
     */
    object LocalContentColor : ContentColor() {
        override fun equals(other: Any?): Boolean = this === other || other is LocalContentColor

        override fun hashCode(): Int = -1121978345

        override fun toString(): String = "LocalContentColorAndAlpha"
    }


    /**
     * Two CustomColor instances are equal exactly when their wrapped Color values are equal, and
     * hashCode delegates to that Color so equal instances hash alike.
     */
    class CustomColor(
        val value: Color

    ) : ContentColor() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CustomColor) return false

            if (value != other.value) return false

            return true
        }

        override fun hashCode(): Int = value.hashCode()

        override fun toString(): String = "Custom(color=$value)"
    }

    /** The colours under their short names. */
    companion object {
        /**
         * Each getter returns the existing singleton, so comparing with == or === gives the same
         * result. Default maps to LocalContentColor, and GrayColor and UnspecifiedColor are
         * reached only through their object names.
         */
        val GrayDark: ContentColor get() = GrayDarkColor
        val GrayExtraDark: ContentColor get() = GrayExtraDarkColor
        val White: ContentColor get() = WhiteColor
        val Primary: ContentColor get() = PrimaryColor
        val Success: ContentColor get() = SuccessColor
        val Error: ContentColor get() = ErrorColor
        val Warning: ContentColor get() = WarningColor
        val Default: ContentColor get() = LocalContentColor
    }

    /**
     * This is composable because it reads HtgTheme and composition locals. Used as an expression
     * over a sealed class, the when must cover every subclass, so a new subclass will not compile
     * without a branch. For the local case, a content colour with alpha 1 under a content alpha of
     * 0.6 resolves to the same RGB with alpha 0.6.
     */
    @Composable
    fun resolveColor(): Color =
        when(this){
            is CustomColor -> value
            // Error, primary, success and warning take the value of their theme group, while the
            // gray and white cases pick named shades from the gray palette.
            ErrorColor -> HtgTheme.colors.error.value
            GrayDarkColor -> HtgTheme.colors.gray.dark
            GrayColor -> HtgTheme.colors.gray.icon
            GrayExtraDarkColor -> HtgTheme.colors.gray.extraDark
            PrimaryColor -> HtgTheme.colors.primary.value
            SuccessColor -> HtgTheme.colors.success.value
            UnspecifiedColor -> Color.Unspecified
            WarningColor -> HtgTheme.colors.warning.value
            WhiteColor -> HtgTheme.colors.gray.white
            // The nested object shadows the material composition local of the same name.
            LocalContentColor -> androidx.compose.material.LocalContentColor.current.copy(alpha = LocalContentAlpha.current)
        }
}
