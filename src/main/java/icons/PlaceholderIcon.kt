package icons

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import theme.ThemeLocals

/**
 * An icon the app has no art for: one solid shape on the 16 dp grid of the vector icons, drawn in
 * the theme's icon colour.
 */
open class PlaceholderIcon(private val name: String, private val shape: PathBuilder.() -> Unit) : IconProvider {
    @Composable
    override fun getImageVector(): ImageVector =
        ImageVector.Builder(name, 16.dp, 16.dp, 16f, 16f)
            .apply { path(fill = SolidColor(ThemeLocals.current.iconColor()), pathBuilder = shape) }
            .build()
}

/** A check mark. */
val checkShape: PathBuilder.() -> Unit = {
    moveTo(2f, 8.5f); lineTo(3.5f, 7f); lineTo(6.5f, 10f); lineTo(12.5f, 4f); lineTo(14f, 5.5f); lineTo(6.5f, 13f); close()
}

/** A dot in the middle of the grid. */
val dotShape: PathBuilder.() -> Unit = {
    moveTo(8f, 3f); arcTo(5f, 5f, 0f, true, true, 7.99f, 3f); close()
}

/** A bar across the middle (minus) and a cross (plus), by the names of the catalog's icons. */
internal val shapes: Map<String, PathBuilder.() -> Unit> = mapOf(
    "minus" to { moveTo(3f, 7f); lineTo(13f, 7f); lineTo(13f, 9f); lineTo(3f, 9f); close() },
    "plus" to { moveTo(7f, 3f); lineTo(9f, 3f); lineTo(9f, 7f); lineTo(13f, 7f); lineTo(13f, 9f); lineTo(9f, 9f); lineTo(9f, 13f); lineTo(7f, 13f); lineTo(7f, 9f); lineTo(3f, 9f); lineTo(3f, 7f); lineTo(7f, 7f); close() },
)

/** The thumb of a switch: a check mark. */
object ThumbIcon : PlaceholderIcon("Thumb", checkShape) {
    fun of(set: IconSet): ThumbIcon = this
}

/** The icon of a previewed item: a dot. */
object PreviewIcon : PlaceholderIcon("Preview", dotShape) {
    fun of(set: IconSet): PreviewIcon = this
}
