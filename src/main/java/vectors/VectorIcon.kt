package vectors

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import icons.ButtonIcon

/** An icon in the form the vector painters take: [imageVector] builds its vector in the current theme. */
class VectorIcon(private val icon: ButtonIcon) {
    @Composable
    fun imageVector(): ImageVector = icon.getImageVector()
}

fun ButtonIcon.toVectorIcon(): VectorIcon = VectorIcon(this)
