package app.ui.icons.amenities

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import icons.IconProvider
import icons.IconSet
import theme.ThemeLocals

/**
 * Placeholder amenity icons in the 16 dp grid of the others, drawn in the theme's icon colour:
 * a cigarette bar, and the same bar crossed out by a diagonal for "smoking not allowed".
 */
class SmokingIcon(private val crossedOut: Boolean) : IconProvider {
    @Composable
    override fun getImageVector(): ImageVector {
        val color = SolidColor(ThemeLocals.current.iconColor())
        return ImageVector.Builder(
            name = if (crossedOut) "SmokingNotAllowed" else "SmokingAllowed",
            defaultWidth = 16.dp,
            defaultHeight = 16.dp,
            viewportWidth = 16f,
            viewportHeight = 16f,
        ).apply {
            path(fill = color) {
                moveTo(1f, 9f)
                lineTo(15f, 9f)
                lineTo(15f, 11.5f)
                lineTo(1f, 11.5f)
                close()
            }
            if (crossedOut) {
                path(fill = color) {
                    moveTo(2.5f, 1.5f)
                    lineTo(14.5f, 13.5f)
                    lineTo(13.5f, 14.5f)
                    lineTo(1.5f, 2.5f)
                    close()
                }
            }
        }.build()
    }
}

private val smokingAllowed = SmokingIcon(crossedOut = false)
private val smokingNotAllowed = SmokingIcon(crossedOut = true)

val IconSet.smokingAllowedIcon: SmokingIcon get() = smokingAllowed
val IconSet.smokingNotAllowedIcon: SmokingIcon get() = smokingNotAllowed
