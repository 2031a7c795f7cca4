/*
 * Represents an icon size as a sealed set of cases, each carrying a dp size. Four preset
 * singletons give 12, 16, 20 and 24 dp. Unspecified and CustomTextUnit both report Dp.Unspecified,
 * and Custom wraps any dp in CustomDp. Equality goes by case type and, for the custom classes,
 * also by the wrapped value.
 */
package iconmodifier

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

sealed class IconSize(
    open val size: Dp,
) {

    // Sized by a text unit; the dp size stays unspecified.
    class CustomTextUnit(val textUnit: TextUnit) : IconSize(Dp.Unspecified) {

        /**
         * Compares only the text unit, because every instance shares the same unspecified dp size.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CustomTextUnit) return false

            if (textUnit != other.textUnit) return false

            return true
        }

        override fun hashCode(): Int = textUnit.hashCode()

        override fun toString(): String = "CustomTextUnit(textUnit=$textUnit)"
    }

    companion object {
        /** A size of [dp]. */
        fun Custom(dp: Dp): IconSize = CustomDp(dp)
    }

    object Large : IconSize(20.dp) {
        override fun equals(other: Any?): Boolean = this === other || other is Large

        override fun hashCode(): Int = -596047162

        override fun toString(): String = "Large20"
    }

    object Medium : IconSize(16.dp) {
        override fun equals(other: Any?): Boolean = this === other || other is Medium

        override fun hashCode(): Int = -698162707

        override fun toString(): String = "Medium16"
    }

    object XLarge : IconSize(24.dp) {
        override fun equals(other: Any?): Boolean = this === other || other is XLarge

        override fun hashCode(): Int = 502125752

        override fun toString(): String = "XLarge24"
    }

    object Small : IconSize(12.dp) {
        override fun equals(other: Any?): Boolean = this === other || other is Small

        override fun hashCode(): Int = 1649516917

        override fun toString(): String = "Small12"
    }

    /**
     * Equals only itself: CustomTextUnit also reports a size of Dp.Unspecified but never compares
     * equal to this object.
     */
    object Unspecified : IconSize(Dp.Unspecified) {
        override fun equals(other: Any?): Boolean = this === other || other is Unspecified

        override fun hashCode(): Int = -978392892

        override fun toString(): String = "Unspecified"
    }

    class CustomDp(private val dp: Dp) : IconSize(dp) {
        override val size: Dp
            get() = dp

        /**
         * Checks the case type before the dp, so Custom(16.dp) is not equal to Medium even though
         * both report a size of 16.dp.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CustomDp) return false

            if (dp != other.dp) return false

            return true
        }

        override fun hashCode(): Int = dp.hashCode()

        override fun toString(): String = "Custom(dp=$dp)"
    }
}
