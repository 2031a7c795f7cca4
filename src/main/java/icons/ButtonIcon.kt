package icons

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * An icon that can be drawn: it builds its vector during composition, so theme colours apply.
 */
interface ButtonIcon {
    @Composable
    fun getImageVector(): ImageVector
}
