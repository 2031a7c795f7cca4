package app.icons.mapping

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import icons.ButtonIcon

/** The vector drawable [id] as an icon. */
class DrawableIcon(@DrawableRes val id: Int) : ButtonIcon {
    @Composable
    override fun getImageVector(): ImageVector = ImageVector.vectorResource(id)
}

/** This vector drawable id as an icon. */
fun Int.toIcon(): ButtonIcon = DrawableIcon(this)
