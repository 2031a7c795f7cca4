/*
 * Pairs the active and inactive bar colors as a value object that compares by both colors. Because
 * the constructor is private, instances come only from the composable colors() in the Defaults
 * companion.
 */
package app.ui.components2

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.compose.HtgTheme

class BarChartColors private constructor(
    val activeColor: Color,
    val inactiveColor: Color,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BarChartColors) return false
        if (activeColor != other.activeColor) return false
        if (inactiveColor != other.inactiveColor) return false
        return true
    }

    override fun hashCode(): Int {
        var result = activeColor.hashCode()
        result = 31 * result + inactiveColor.hashCode()
        return result
    }

    override fun toString(): String {
        return "HtgBarChartColors(activeColor=$activeColor, inactiveColor=$inactiveColor)"
    }

    companion object Defaults {

        @Composable
        fun colors(
            activeColor: Color = HtgTheme.colors.primary.main(),
            inactiveColor: Color = HtgTheme.colors.gray.light(),
        ): BarChartColors {
            return BarChartColors(activeColor, inactiveColor)
        }

    }
}
